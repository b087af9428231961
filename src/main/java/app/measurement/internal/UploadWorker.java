package app.measurement.internal;

/**
 * One of the uploader's components; the uploader sets it up in InitTask.
 */
public final class UploadWorker extends UploaderComponent {
    public UploadWorker(Uploader uploader) {
        super(uploader);
    }
}
