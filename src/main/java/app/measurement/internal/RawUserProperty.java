package app.measurement.internal;

/**
 * A stored user property as the store hands it out.
 */
public final class RawUserProperty extends StoredUserAttribute {
    public RawUserProperty(String appId, String origin, String name, long timestamp, Object value) {
        super(appId, origin, name, timestamp, value);
    }
}
