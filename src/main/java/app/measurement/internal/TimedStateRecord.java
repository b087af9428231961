/*
 * Immutable record pairing a named on or off state with a timestamp, all set once in the
 * constructor.
 */
package app.measurement.internal;

public final class TimedStateRecord {
    public final boolean enabled;
    public final String name;
    public final long timestamp;

    public TimedStateRecord(String name, boolean enabled, long timestamp) {
        this.name = name;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }
}
