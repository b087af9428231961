package app.measurement.internal;

/**
 * The uploader's stored values: the time it first ran.
 */
public final class UploadPreferences extends UploaderComponent {
    public LongPreference firstRunTime;

    public UploadPreferences(Uploader uploader) {
        super(uploader);
    }

    @Override
    public final void onInitialize() {
        firstRunTime = new LongPreference(runtime.getStorage(), "first_run_time", 0L);
    }
}
