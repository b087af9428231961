package app.measurement.internal;

import android.os.Bundle;

/**
 * One event handed to the engine: origin, name, time and parameters.
 */
public final class EventRecord {
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;

    public EventRecord(String origin, String name, long timestamp, Bundle params) {
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
    }
}
