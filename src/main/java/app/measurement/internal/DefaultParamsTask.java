/*
 * Merges new default event parameters into the stored default bundle, saves the result and hands
 * it to the event dispatcher. Each entry is filtered by name and type. The merged bundle is then
 * trimmed to the configured parameter limit. The dispatcher checks that it is on the worker thread
 * and ready, then queues the bundle inside a HandleNewIntentTask together with freshly built
 * metadata.
 */
package app.measurement.internal;

import android.os.Bundle;

import java.util.Iterator;
import java.util.TreeSet;

public final class DefaultParamsTask implements Runnable {
    public final AppMeasurementContext owner;
    public final Bundle params;

    public DefaultParamsTask(AppMeasurementContext appMeasurementContext, Bundle bundle) {
        this.owner = appMeasurementContext;
        this.params = bundle;
    }

    @Override
    public final void run() {
        AppMeasurementContext appMeasurementContext = this.owner;
        Bundle newParams = this.params;
        // A null input means reset: the stored defaults become an empty bundle, and the method
        // returns before anything is dispatched.
        if (newParams == null) {
            appMeasurementContext.host.storage().defaultEventParams.put(new Bundle());
            return;
        }
        Bundle bundle = appMeasurementContext.host.storage().defaultEventParams.get();
        for (String key : newParams.keySet()) {
            Object value = newParams.get(key);
            // Only null, String, Long and Double values get past this check. An Integer or a
            // Boolean, for example, falls to the else branch and is logged as an invalid type.
            if (value == null || (value instanceof String) || (value instanceof Long) || (value instanceof Double)) {
                if (BundleUtils.isReservedParamName(key)) {
                    appMeasurementContext.host.logger().warn.logArg("Invalid default event parameter name. Name", key);
                } else if (value == null) {
                    bundle.remove(key);
                } else {
                    BundleUtils utils = appMeasurementContext.host.utils();
                    AppConfig config = appMeasurementContext.host.config;
                    // A value that fails isValidValue is dropped without a warning, and the stored
                    // bundle keeps any earlier value under that key.
                    if (utils.isValidValue("param", key, 100, value)) {
                        appMeasurementContext.host.utils().putValue(bundle, key, value);
                    }
                }
            } else {
                if (appMeasurementContext.host.utils().shouldReportType(value)) {
                    appMeasurementContext.host.utils().reportError(appMeasurementContext.eventCallback, null, 27, null, null, 0);
                }
                appMeasurementContext.host.logger().warn.logArgs("Invalid default event parameter type. Name, value", key, value);
            }
        }
        appMeasurementContext.host.utils();
        int limit = appMeasurementContext.host.config.getEventParamLimit();
        // Example: with a limit of 25 and 27 keys, the two keys that sort last alphabetically are
        // removed. Error 26 is then reported once, whatever the number of keys dropped.
        if (bundle.size() > limit) {
            int i = 0;
            // Keeps the first keys in sorted order and drops the rest.
            for (Iterator iterator = new TreeSet<>(bundle.keySet()).iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                if (++i > limit) {
                    bundle.remove(key);
                }
            }
            appMeasurementContext.host.utils().reportError(appMeasurementContext.eventCallback, null, 26, null, null, 0);
            appMeasurementContext.host.logger().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
        }
        appMeasurementContext.host.storage().defaultEventParams.put(bundle);
        EventDispatcher dispatcher = appMeasurementContext.host.dispatcher();
        dispatcher.checkOnWorkerThread();
        dispatcher.verifyReady();
        dispatcher.enqueue(new HandleNewIntentTask(dispatcher, dispatcher.buildMetadata(false), bundle));
    }
}
