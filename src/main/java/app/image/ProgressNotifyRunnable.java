/*
 * When run, reports upload progress as loaded/total to the callback; UploadProgressListener posts
 * it to the uploader's handler.
 */
package app.image;

public final class ProgressNotifyRunnable implements Runnable {
    public final OssUploader.UploadCallback callback;
    public final long loaded;
    public final long total;

    public ProgressNotifyRunnable(OssUploader.UploadCallback uploadCallback, long loaded, long total) {
        this.callback = uploadCallback;
        this.loaded = loaded;
        this.total = total;
    }

    @Override
    public final void run() {
        OssUploader.UploadCallback uploadCallback = this.callback;
        // Example: 512 of 2048 gives 0.25; a total of 0 gives NaN for 0 loaded and Infinity
        // otherwise.
        float progress = ((float) this.loaded) / (((float) this.total) * 1.0f);
        if (uploadCallback != null) {
            uploadCallback.onProgress(progress);
        }
    }
}
