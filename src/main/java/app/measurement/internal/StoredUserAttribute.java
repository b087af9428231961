package app.measurement.internal;

/**
 * A user property as stored for one app: origin, name, time set and value.
 */
public class StoredUserAttribute {
    public final String appId;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Object value;

    public StoredUserAttribute(String appId, String origin, String name, long timestamp, Object value) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.value = value;
    }
}
