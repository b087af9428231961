package app.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The service's config store: values per app and flag name, which override the flags' own.
 */
public final class ServiceContext {
    public final MeasurementManager runtime;
    private final Map<String, Map<String, String>> values = new HashMap<>();

    public ServiceContext(MeasurementManager runtime) {
        this.runtime = runtime;
    }

    public final synchronized String getValue(String appId, String name) {
        Map<String, String> appValues = values.get(appId);
        return appValues == null ? null : appValues.get(name);
    }

    public final synchronized void setValue(String appId, String name, String value) {
        values.computeIfAbsent(appId, key -> new HashMap<>()).put(name, value);
    }
}
