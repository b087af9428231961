/*
 * Handles event callbacks. When no origin is given, it logs the bundle unchanged as an _err event
 * with origin auto through the measurement context.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.Objects;

public final class ErrorEventListener implements EventCallback {
    public final AppMeasurementContext eventLogger;

    public ErrorEventListener(AppMeasurementContext appMeasurementContext) {
        this.eventLogger = appMeasurementContext;
    }

    @Override // app.measurement.internal.EventCallback
    public final void onEvent(String origin, String name, Bundle bundle) {
        // TextUtils.isEmpty treats both null and an empty string as no origin.
        if (TextUtils.isEmpty(origin)) {
            this.eventLogger.logEvent("auto", "_err", bundle);
        } else {
            Objects.requireNonNull(this.eventLogger);
            MeasurementManager.ensureSupported();
            throw null;
        }
    }
}
