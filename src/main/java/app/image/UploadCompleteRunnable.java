/*
 * Runnable that calls the upload callback's onSuccess when run, and does nothing if the callback
 * is null.
 */
package app.image;

public final class UploadCompleteRunnable implements Runnable {
    public final OssUploader.UploadCallback callback;

    public UploadCompleteRunnable(OssUploader.UploadCallback uploadCallback) {
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        OssUploader.UploadCallback uploadCallback = this.callback;
        if (uploadCallback != null) {
            uploadCallback.onSuccess();
        }
    }
}
