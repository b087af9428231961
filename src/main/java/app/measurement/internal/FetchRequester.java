package app.measurement.internal;

/**
 * The component that asks the service for an app's user properties (through FetchTask).
 */
public final class FetchRequester extends BaseComponent {
    public FetchRequester(MeasurementManager measurementManager) {
        super(measurementManager);
    }
}
