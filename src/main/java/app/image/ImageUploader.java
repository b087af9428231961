package app.image;

import app.util.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Uploads a local photo to the object store under user-img/ and reports the object key, which the
 * register request sends in place of the local path.
 */
public final class ImageUploader {
    private static final ImageUploader instance = new ImageUploader();

    public static ImageUploader getInstance() {
        return instance;
    }

    private ImageUploader() {
    }

    public void upload(String filePath, UploadCallback callback) {
        String dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        final String objectKey = "user-img/" + dateStr + "/" + new Date().getTime() + DeviceInfo.Companion.randomString(10) + ".jpg";
        OssUploader.Companion.getInstance().uploadFile(filePath, objectKey, adapt(callback));
    }

    /** Uploads a recorded voice introduction (under user-voice/, as OssUploader names it). */
    public void uploadVoice(String filePath, UploadCallback callback) {
        OssUploader.Companion.getInstance().uploadVoice(filePath, adapt(callback));
    }

    /**
     * OssUploader's callback names its outcomes the other way round: onFailure(key) reports a
     * finished upload with its object key, onSuccess() a failed one.
     */
    private static OssUploader.UploadCallback adapt(UploadCallback callback) {
        return new OssUploader.UploadCallback() {
            @Override
            public void onSuccess() {
                callback.onFailure();
            }

            @Override
            public void onFailure(String objectKey) {
                callback.onSuccess(objectKey);
            }

            @Override
            public void onProgress(float progress) {
                callback.onProgress(progress);
            }
        };
    }
}
