package app.measurement.internal;

/**
 * The component whose network fetches (HttpFetchTask) report back on the task runner.
 */
public final class UploadService extends InitializableComponent2 {
    public UploadService(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    public final void ensureInitialized() {
        checkInitialized();
    }
}
