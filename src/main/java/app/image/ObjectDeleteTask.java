/*
 * Runnable that logs the storage handle and object key, then reports that key to the upload
 * callback's onFailure.
 */
package app.image;

import app.util.ViewExtKt;

public final class ObjectDeleteTask implements Runnable {
    public final OssUploader.UploadCallback callback;
    public final String objectKey;
    public final Object storage;

    public ObjectDeleteTask(Object ossStorageHandle, String objectKey, OssUploader.UploadCallback uploadCallback) {
        this.storage = ossStorageHandle;
        this.objectKey = objectKey;
        this.callback = uploadCallback;
    }

    @Override
    public final void run() {
        Object ossStorageHandle = this.storage;
        String objectKey = this.objectKey;
        OssUploader.UploadCallback uploadCallback = this.callback;
        // A null callback is allowed: the key is still logged, and nothing is reported.
        ViewExtKt.logInfo(ossStorageHandle, objectKey);
        if (uploadCallback != null) {
            uploadCallback.onFailure(objectKey);
        }
    }
}
