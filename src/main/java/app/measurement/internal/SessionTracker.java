package app.measurement.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Follows the app between foreground and background and times engagement.
 */
public final class SessionTracker extends EngagementOwner {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BackgroundMonitor backgroundMonitor;
    public final EngagementTimer engagementTimer;

    public SessionTracker(MeasurementManager measurementManager) {
        super(measurementManager);
        this.backgroundMonitor = new BackgroundMonitor(this);
        this.engagementTimer = new EngagementTimer(this);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    public final void verifyInitialized() {
        checkInitialized();
    }
}
