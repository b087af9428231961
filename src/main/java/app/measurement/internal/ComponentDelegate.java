/*
 * Base for measurement components that keep a reference to the shared measurement manager and
 * reach the manager's event store for thread checks. start calls the event store's worker-thread
 * check and stop calls its main-thread check. Subclasses call start at the top of worker-bound
 * methods. A null manager fails at construction.
 */
package app.measurement.internal;

import android.content.Context;

import vendor.analytics.sdk.core.common.util.RuntimeConfig;

import java.util.Objects;

import org.checkerframework.dataflow.qual.Pure;

public class ComponentDelegate implements Component {
    public final MeasurementManager measurementApp;
    /* The same manager, under the name some callers use. */
    public final MeasurementManager host;

    public ComponentDelegate(MeasurementManager measurementManager) {
        Objects.requireNonNull(measurementManager, "null reference");
        this.measurementApp = measurementManager;
        this.host = measurementManager;
    }

    public void start() {
        // This starts nothing; it only delegates to the event store's worker-thread check.
        this.measurementApp.getEventStore().checkWorkerThread();
    }

    public void stop() {
        this.measurementApp.getEventStore().checkMainThread();
    }

    @Override // app.measurement.internal.Component
    @Pure
    public final AnalyticsLogger getLogger() {
        throw null;
    }

    @Override // app.measurement.internal.Component
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override // app.measurement.internal.Component
    @Pure
    public final ExceptionReporter getEventStore() {
        throw null;
    }

    @Override // app.measurement.internal.Component
    @Pure
    public final Clock getClock() {
        throw null;
    }

    @Override // app.measurement.internal.Component
    @Pure
    public final RuntimeConfig getConfig() {
        throw null;
    }
}
