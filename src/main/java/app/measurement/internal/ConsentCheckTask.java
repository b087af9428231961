/*
 * Applies a consent bundle at a given time only when the app info has no Google app ID; otherwise
 * it logs a warning and discards the bundle.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.text.TextUtils;

public final class ConsentCheckTask implements Runnable {
    public final AppMeasurementContext owner;
    public final Bundle params;
    public final long timestamp;

    public ConsentCheckTask(AppMeasurementContext appMeasurementContext, Bundle bundle, long timestamp) {
        this.owner = appMeasurementContext;
        this.params = bundle;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AppMeasurementContext appMeasurementContext = this.owner;
        Bundle bundle = this.params;
        long time = this.timestamp;
        if (TextUtils.isEmpty(appMeasurementContext.host.appInfo().googleAppId())) {
            // TextUtils.isEmpty counts both null and "" as missing, so either case reaches
            // applyConsent, with the time passed through unchanged.
            appMeasurementContext.applyConsent(bundle, 0, time);
        } else {
            appMeasurementContext.host.logger().warn.log("Using developer consent only; google app id found");
        }
    }
}
