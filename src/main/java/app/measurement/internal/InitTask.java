/*
 * Runnable that builds the uploader's components on the worker thread and then starts the
 * uploader. Each component is created, has initialize called, and only then is stored in its
 * uploader field; the config provider is set to the uploader's runtime between these steps. If the
 * initialized and total component counts differ, an error is logged, and the uploader is marked
 * initialized either way. A second phase prepares the comment click callback, stores the first-run
 * time if it is unset, and calls start.
 */
package app.measurement.internal;

import app.common.util.ElapsedRealtimeClock;

import java.util.Objects;

public final class InitTask implements Runnable {
    public final Uploader owner;
    public final UploaderDependencies callback;

    public InitTask(Uploader uploader, UploaderDependencies dependencies) {
        this.owner = uploader;
        this.callback = dependencies;
    }

    @Override
    public final void run() {
        Uploader uploader = this.owner;
        uploader.scheduler().checkOnWorkerThread();
        uploader.versionChecker = new PlayStoreVersionChecker(uploader);
        CommentClickCallback commentClickCallback = new CommentClickCallback(uploader);
        commentClickCallback.initialize();
        uploader.commentClickCallback = commentClickCallback;
        AppConfig config = uploader.config();
        ServiceContext serviceContext = uploader.runtime;
        // requireNonNull throws NullPointerException if the runtime is null, before it can be set
        // as the config provider.
        Objects.requireNonNull(serviceContext, "null reference");
        config.provider = serviceContext;
        UploadPreferences preferences = new UploadPreferences(uploader);
        preferences.initialize();
        uploader.preferences = preferences;
        BuyDialog buyDialog = new BuyDialog(uploader);
        buyDialog.initialize();
        uploader.buyDialog = buyDialog;
        UploadComponent uploadComponent = new UploadComponent(uploader);
        uploadComponent.initialize();
        uploader.uploadComponent = uploadComponent;
        UploadWorker uploadWorker = new UploadWorker(uploader);
        uploadWorker.initialize();
        uploader.uploadWorker = uploadWorker;
        uploader.uploadNotifier = new UploadNotifier(uploader);
        // A mismatch is only logged; initialization goes on and initialized is still set to true.
        if (uploader.initializedComponents != uploader.totalComponents) {
            uploader.logger().error.log("Not all upload components initialized", uploader.initializedComponents, uploader.totalComponents);
        }
        uploader.initialized = true;
        Uploader uploader2 = this.owner;
        uploader2.scheduler().checkOnWorkerThread();
        CommentClickCallback commentClickCallback2 = uploader2.commentClickCallback;
        Uploader.checkInitialized(commentClickCallback2);
        commentClickCallback2.prepare();
        // Zero means no first-run time was ever stored, so wall-clock milliseconds are written
        // once and later runs keep the first value.
        if (uploader2.preferences.firstRunTime.get() == 0) {
            LongPreference firstRunTime = uploader2.preferences.firstRunTime;
            Objects.requireNonNull((ElapsedRealtimeClock) uploader2.clock());
            firstRunTime.set(System.currentTimeMillis());
        }
        uploader2.start();
    }
}
