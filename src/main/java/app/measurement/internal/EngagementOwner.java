package app.measurement.internal;

/**
 * The component an EngagementTimer works for; its work runs on the worker thread.
 */
public abstract class EngagementOwner extends InitializableComponent2 {
    public EngagementOwner(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    public final void checkThread() {
        start();
    }

    public final void checkOnWorkerThread() {
        start();
    }
}
