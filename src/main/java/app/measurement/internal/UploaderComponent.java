package app.measurement.internal;

/**
 * A component of the uploader; the uploader counts how many exist and how many initialized.
 */
public abstract class UploaderComponent {
    public final Uploader uploader;
    public final MeasurementManager runtime;
    public boolean initialized;

    public UploaderComponent(Uploader uploader) {
        this.uploader = uploader;
        this.runtime = uploader.measurementManager;
        uploader.totalComponents++;
    }

    public void onInitialize() {
    }

    public final void initialize() {
        if (initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onInitialize();
        uploader.initializedComponents++;
        initialized = true;
    }
}
