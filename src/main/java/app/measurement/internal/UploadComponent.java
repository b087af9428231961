package app.measurement.internal;

/**
 * One of the uploader's components; the uploader sets it up in InitTask.
 */
public final class UploadComponent extends UploaderComponent {
    public UploadComponent(Uploader uploader) {
        super(uploader);
    }
}
