package app.measurement.internal;

/**
 * The entry the app's measurement calls arrive at; o is the engine they run on.
 */
public final class AppMeasurementDynamiteService {
    public final MeasurementManager o;

    public AppMeasurementDynamiteService(MeasurementManager measurementManager) {
        this.o = measurementManager;
    }
}
