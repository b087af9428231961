/*
 * Keeps four per-app collections in plain maps keyed by app id, with add, replace, remove and
 * filtered queries over them. Queries return new lists, so callers can change them without
 * touching the store. prepare and clear remove all four collections of an app together, so the
 * maps agree about which apps exist.
 */
package app.measurement.internal;

import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The service's store, kept in memory on the worker thread: per app its events, user properties,
 * conditional user properties and default event parameters.
 */
public final class CommentClickCallback extends UploaderComponent implements EventQuery {
    private final Map<String, List<EventParcel>> events = new HashMap<>();
    private final Map<String, Map<String, RawUserProperty>> userProperties = new HashMap<>();
    private final Map<String, Map<String, ConditionalUserProperty>> conditionalProperties = new HashMap<>();
    private final Map<String, Bundle> defaultParameters = new HashMap<>();

    public CommentClickCallback(Uploader uploader) {
        super(uploader);
    }

    /** Drops what is stored for apps that are no longer installed. */
    public final void prepare() {
        // A copy of the key union, so clear can remove map entries while this loop iterates.
        Set<String> appIds = new HashSet<>(events.keySet());
        appIds.addAll(userProperties.keySet());
        appIds.addAll(conditionalProperties.keySet());
        appIds.addAll(defaultParameters.keySet());
        PackageManager packageManager = runtime.context.getPackageManager();
        for (String appId : appIds) {
            try {
                // Used only as an installed check; the returned info is ignored, and a missing
                // package throws.
                packageManager.getPackageInfo(appId, 0);
            } catch (PackageManager.NameNotFoundException e) {
                clear(appId);
            }
        }
    }

    public final void addEvent(String appId, EventParcel event) {
        // Appends, so duplicates are kept and each app's events stay in arrival order.
        events.computeIfAbsent(appId, key -> new ArrayList<>()).add(event);
    }

    /** The stored events of the app with that name and, when given, that origin. */
    @Override
    public final Object find(String appId, String eventName, String origin) {
        List<EventParcel> found = new ArrayList<>();
        List<EventParcel> stored = events.get(appId);
        if (stored != null) {
            for (EventParcel event : stored) {
                // A null origin matches every origin; find(app, "purchase", null) returns
                // purchases of all origins, while origin "app" keeps only those whose origin
                // equals "app".
                if (event.name.equals(eventName) && (origin == null || origin.equals(event.origin))) {
                    found.add(event);
                }
            }
        }
        // Empty when the app has no events or none match; never null.
        return found;
    }

    public final void putUserProperty(RawUserProperty property) {
        // A property with the same name replaces the app's earlier one.
        userProperties.computeIfAbsent(property.appId, key -> new HashMap<>()).put(property.name, property);
    }

    public final void removeUserProperty(String appId, String name) {
        Map<String, RawUserProperty> properties = userProperties.get(appId);
        if (properties != null) {
            properties.remove(name);
        }
    }

    public final List<RawUserProperty> getUserProperties(String appId) {
        Map<String, RawUserProperty> properties = userProperties.get(appId);
        // A fresh list in the hash map's iteration order, which need not be insertion order.
        return properties == null ? new ArrayList<>() : new ArrayList<>(properties.values());
    }

    /** The app's user properties of that origin (any when null) whose names start with namePrefix. */
    public final List<RawUserProperty> lookup(String appId, String origin, String namePrefix) {
        List<RawUserProperty> found = new ArrayList<>();
        for (RawUserProperty property : getUserProperties(appId)) {
            // Prefix matching is case-sensitive: prefix "ga_" matches "ga_x" but not "GA_x".
            if ((origin == null || origin.equals(property.origin)) && (namePrefix == null || property.name.startsWith(namePrefix))) {
                found.add(property);
            }
        }
        return found;
    }

    public final void putConditionalProperty(ConditionalUserProperty property) {
        // Keyed by the attribute's name, so a second request for the same name replaces the first.
        conditionalProperties.computeIfAbsent(property.appId, key -> new HashMap<>()).put(property.attribute.name, property);
    }

    public final void removeConditionalProperty(String appId, String name) {
        Map<String, ConditionalUserProperty> properties = conditionalProperties.get(appId);
        if (properties != null) {
            properties.remove(name);
        }
    }

    /** The app's conditional user properties of that origin (any when null) whose names start with namePrefix. */
    public final List<ConditionalUserProperty> queryUserProperties(String appId, String origin, String namePrefix) {
        List<ConditionalUserProperty> found = new ArrayList<>();
        Map<String, ConditionalUserProperty> properties = conditionalProperties.get(appId);
        if (properties != null) {
            for (ConditionalUserProperty property : properties.values()) {
                // Same filter as lookup, applied to the attribute's name instead of the
                // property's.
                if ((origin == null || origin.equals(property.origin)) && (namePrefix == null || property.attribute.name.startsWith(namePrefix))) {
                    found.add(property);
                }
            }
        }
        return found;
    }

    public final void setDefaultParameters(String appId, Bundle parameters) {
        // Null and empty both mean no defaults, so the app's entry is dropped instead of kept
        // empty.
        if (parameters == null || parameters.isEmpty()) {
            defaultParameters.remove(appId);
        } else {
            // Stores a copy, so later changes to the caller's bundle don't reach the stored
            // defaults.
            defaultParameters.put(appId, new Bundle(parameters));
        }
    }

    public final void clear(String appId) {
        events.remove(appId);
        userProperties.remove(appId);
        conditionalProperties.remove(appId);
        defaultParameters.remove(appId);
    }
}
