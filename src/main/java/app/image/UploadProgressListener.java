/*
 * OSS progress callback for a put request. Each report is logged and then forwarded, as a
 * ProgressNotifyRunnable, to the uploader's handler, so the upload callback sees a 0-to-1 fraction
 * on that handler's thread.
 */
package app.image;

import android.os.Handler;

import app.util.Logger2;

public final class UploadProgressListener implements com.alibaba.sdk.android.oss.callback.OSSProgressCallback<com.alibaba.sdk.android.oss.model.PutObjectRequest> {
    public final OssUploader client;
    public final OssUploader.UploadCallback listener;

    public UploadProgressListener(OssUploader ossUploader, OssUploader.UploadCallback uploadCallback) {
        this.client = ossUploader;
        this.listener = uploadCallback;
    }

    @Override
    public final void onProgress(com.alibaba.sdk.android.oss.model.PutObjectRequest request, long currentSize, long totalSize) {
        OssUploader ossUploader = this.client;
        OssUploader.UploadCallback uploadCallback = this.listener;
        com.alibaba.sdk.android.oss.model.PutObjectRequest putRequest = (com.alibaba.sdk.android.oss.model.PutObjectRequest) request;
        Logger2.LogPrinter logPrinter = Logger2.Companion;
        logPrinter.logInfo("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
        // Posting keeps the upload callback off the SDK's calling thread; each report posts its
        // own message, so frequent progress events queue as many runnables.
        ossUploader.getMainHandler().post(new ProgressNotifyRunnable(uploadCallback, currentSize, totalSize));
    }
}
