package app.measurement.internal;

import android.content.pm.PackageInfo;

import app.measurement.wrappers.AppContextHolder;
import app.measurement.wrappers.ContextWrappers;

/**
 * Class responsible for determining if the Play Store version on the given
 * device met the minimum bar standards for install referrer.
 */
public final class PlayStoreVersionChecker {
    /**
     * The API core instance.
     */
    public final MeasurementManager measurement;

    public PlayStoreVersionChecker(ServiceManager serviceManager) {
        // Keeps only the measurement manager, not the service manager passed in.
        this.measurement = serviceManager.measurementManager;
    }

    /**
     * Determine if the Play Store version on the given device met the minimum
     * bar standards.
     */
    public final boolean isPlayStoreCompatible() {
        try {
            MeasurementManager manager = this.measurement;
            // A null wrapper means no PackageManager is reachable, so the check fails closed.
            AppContextHolder wrapper = ContextWrappers.of(manager.context);
            if (wrapper == null) {
                AnalyticsLogger logger = manager.getLogger();
                logger.warning.log("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }

            // getPackageInfo throws when the Play Store is not installed. That case lands in the
            // catch below and also returns false.
            PackageInfo info = wrapper.context.getPackageManager().getPackageInfo("com.android.vending", 128);
            // Only version codes of at least 80837300 pass.
            return info.versionCode >= 80837300;
        } catch (Exception e) {
            MeasurementManager manager = this.measurement;
            AnalyticsLogger logger = manager.getLogger();
            logger.warning.log("Failed to retrieve Play Store version for Install Referrer", e);
        }

        return false;
    }
}
