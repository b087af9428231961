package app.measurement.internal;

/**
 * Finds an app's stored events by name and origin.
 */
public interface EventQuery {
    Object find(String appId, String eventName, String origin);
}
