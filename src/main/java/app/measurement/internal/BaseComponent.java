package app.measurement.internal;

/**
 * A component of the engine that also reaches the manager as its runtime.
 */
public abstract class BaseComponent extends ComponentDelegate {
    public final MeasurementManager runtime;

    public BaseComponent(MeasurementManager measurementManager) {
        super(measurementManager);
        this.runtime = measurementManager;
    }
}
