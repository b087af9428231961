package app.measurement.internal;

/**
 * One of the uploader's components; the uploader sets it up in InitTask.
 */
public final class UploadNotifier extends UploaderComponent {
    public UploadNotifier(Uploader uploader) {
        super(uploader);
    }
}
