/*
 * Gives binder call handlers the engine's per-app state. The static guards forward to the
 * uploader's initialization check and to a null check, and lookups read the inherited metadata
 * map. Property requests update the conditional store before the inherited setUserProperty applies
 * the attribute. currentScreens keeps each app's current screen, and deliver is its only writer
 * here, on the worker thread.
 */
package app.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * The measurement service's engine as the binder calls reach it, with the checks they run first.
 */
public final class ArgumentChecks extends MeasurementEngine {
    /**
     * Keyed by app id; a later screen for the same app replaces the earlier one.
     */
    public final Map<String, ScreenInfo> currentScreens = new HashMap<>();

    public ArgumentChecks(MeasurementManager measurementManager, ServiceContext runtime) {
        super(measurementManager, runtime);
    }

    public static void ensureInitialized(UploaderComponent component) {
        Uploader.checkInitialized(component);
    }

    public static void ensureReady(Object component) {
        checkNotNull(component);
    }

    public final void verifyOnWorker() {
        assertOnWorker();
    }

    public final AppMetadata2 findMetadata(String appId) {
        return metadata.get(appId);
    }

    public final void applyProperty(PropertyRequest request, AppMetadata2 appMetadata) {
        // Only conditional requests are stored; every request still sets its attribute next.
        if (request instanceof ConditionalUserProperty) {
            commentClickCallback.putConditionalProperty((ConditionalUserProperty) request);
        }
        setUserProperty(request.attribute, appMetadata);
    }

    public final void clearProperty(PropertyRequest request, AppMetadata2 appMetadata) {
        commentClickCallback.removeConditionalProperty(appMetadata.appId, request.attribute.name);
        setUserProperty(request.attribute, appMetadata);
    }

    /** The app's current screen; null clears it. */
    public final void deliver(String appId, ScreenInfo screenInfo) {
        assertOnWorker();
        if (screenInfo == null) {
            currentScreens.remove(appId);
        } else {
            currentScreens.put(appId, screenInfo);
        }
    }
}
