package app.measurement.internal;

/**
 * Measures time on screen on the elapsed-realtime scale: markElapsed adds the time since the start
 * and starts again from then.
 */
public final class ScreenTimer extends ComponentDelegate {
    public long startTime;
    public long elapsedTime;

    public ScreenTimer(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    public final void setStartTime(long time) {
        this.startTime = time;
    }

    public final void markElapsed(long time) {
        if (startTime > 0 && time > startTime) {
            elapsedTime += time - startTime;
        }
        startTime = time;
    }
}
