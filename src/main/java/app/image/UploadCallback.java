package app.image;

/**
 * Outcome of one file upload (ImageUploader): the uploaded object's key on success, or a bare
 * failure; progress runs from 0 to 1.
 */
public interface UploadCallback {
    void onSuccess(String image);

    void onFailure();

    void onProgress(float progress);
}
