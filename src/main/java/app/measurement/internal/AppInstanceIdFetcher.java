/*
 * Resolves a per-app string flag for the current app and publishes the result into a shared
 * AtomicReference. run holds the reference's monitor for the whole resolution. It calls notify in
 * a finally block, so a thread waiting on that same reference is woken even if resolution throws.
 */
package app.measurement.internal;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class AppInstanceIdFetcher implements Runnable {
    public final AppMeasurementContext owner;
    public final AtomicReference result;

    public AppInstanceIdFetcher(AppMeasurementContext appMeasurementContext, AtomicReference atomicReference) {
        this.owner = appMeasurementContext;
        this.result = atomicReference;
    }

    @Override // java.lang.Runnable
    public final void run() {
        synchronized (this.result) {
            try {
                AtomicReference atomicReference = this.result;
                MeasurementManager measurementManager = this.owner.measurementApp;
                AppConfig appConfig = measurementManager.appConfig;
                String appId = measurementManager.getAppInfo().getAppId();
                Flag flag = FlagDefaults.PER_APP_STRING_FLAG;
                Objects.requireNonNull(appConfig);
                // With no app id there is no override to look up, so the flag resolves from a null
                // override value. Otherwise the per-app override stored under the flag's name is
                // passed to resolve.
                if (appId == null) {
                    atomicReference.set((String) flag.resolve(null));
                } else {
                    atomicReference.set((String) flag.resolve(appConfig.overrides.getValue(appId, flag.name)));
                }
            } finally {
                // notify needs the reference's monitor, which the enclosing synchronized block
                // holds. Without this call a waiting thread could stay blocked until its wait
                // times out or is interrupted.
                this.result.notify();
            }
        }
    }
}
