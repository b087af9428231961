/*
 * Adapts OssUploader.UploadCallback to two Kotlin functions. onSuccess() logs and passes -1 with
 * the stored tag to the two-argument function. onFailure(url) logs and passes the URL to the
 * one-argument function. Progress events are ignored.
 */
package app.image;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.util.Logger2;

public final class ImageUploadCallback implements OssUploader.UploadCallback {

    @Override
    public void onSuccess() {
        Logger2.Companion.logError("ImageScan", "upload error");
        onFailure.invoke(-1, tag);
    }

    @Override
    public void onProgress(float progress) {
    }

    @Override
    public void onFailure(String url) {
        Logger2.Companion.logInfo("ImageScan", "upload success = " + url);
        onSuccess.invoke(url);
    }

    public final Function1<String, ?> onSuccess;
    public final Function2<Integer, String, Unit> onFailure;
    /**
     * Passed back alongside -1, so the caller can tell which upload the report concerns.
     */
    public final String tag;

    @SuppressWarnings("unchecked")
    public ImageUploadCallback(Function1<? super String, ?> onSuccess, Function2<? super Integer, ? super String, Unit> onFailure, String tag) {
        this.onSuccess = (Function1<String, ?>) onSuccess;
        this.onFailure = (Function2<Integer, String, Unit>) onFailure;
        this.tag = tag;
    }
}
