package app.image;

import android.os.Handler;

import app.util.Logger2;

public final class UploadProgressListener {
    public final OssUploader client;
    public final OssUploader.UploadCallback listener;

    public UploadProgressListener(OssUploader ossUploader, OssUploader.UploadCallback uploadCallback) {
        this.client = ossUploader;
        this.listener = uploadCallback;
    }

    /**
     * Logs every event, then posts the notification to ossUploader.mainHandler, so the callback
     * runs on that handler's thread rather than the caller's.
     */
    public final void onProgress(Object request, long currentSize, long totalSize) {
        OssUploader ossUploader = this.client;
        OssUploader.UploadCallback uploadCallback = this.listener;
        d.O.o.o.o.g.OooO putRequest = (d.O.o.o.o.g.OooO) request;
        Logger2.LogPrinter logPrinter = Logger2.Companion;
        logPrinter.logInfo("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        ((Handler) ossUploader.mainHandler.getValue()).post(new ProgressNotifyRunnable(uploadCallback, currentSize, totalSize));
    }
}
