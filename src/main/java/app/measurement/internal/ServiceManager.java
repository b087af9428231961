package app.measurement.internal;

/**
 * Base of the measurement service's engine: the manager whose context, scheduler and logger it
 * uses.
 */
public abstract class ServiceManager {
    public final MeasurementManager measurementManager;

    public ServiceManager(MeasurementManager measurementManager) {
        this.measurementManager = measurementManager;
    }

    public static void checkNotNull(Object component) {
        if (component == null) {
            throw new IllegalStateException("Upload component not created");
        }
    }
}
