/*
 * Measures how long the user stays on a screen and reports it as an "_e" event whose "_et"
 * parameter holds the elapsed milliseconds. The constructor starts both time marks at
 * SystemClock.elapsedRealtime(). recordEngagement measures the supplied time against those marks,
 * logs the event, advances the marks and reschedules its SessionStartTask for one hour later.
 */
package app.measurement.internal;

import android.os.Bundle;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import app.common.util.ElapsedRealtimeClock;
import app.measurement.config.ThreadGuard;

import java.util.Objects;

public final class EngagementTimer {
    public final EngagementOwner owner;
    public final WorkerTask timer;
    public long lastScreenTime;
    public long engagementStartTime;

    public EngagementTimer(EngagementOwner engagementOwner) {
        this.owner = engagementOwner;
        this.timer = new SessionStartTask(this, engagementOwner.measurementApp);
        Objects.requireNonNull((ElapsedRealtimeClock) engagementOwner.measurementApp.clock);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.lastScreenTime = elapsedRealtime;
        this.engagementStartTime = elapsedRealtime;
    }

    @WorkerThread
    public final boolean recordEngagement(boolean filter, boolean partial, long engagementTimeMs) {
        owner.checkThread();
        owner.checkInitialized();
        ThreadGuard.check();
        // With the engagement-tracking flag on, the wall-clock timestamp is saved only while
        // collection is enabled; with the flag off, it is saved every time.
        boolean savedForDebug = owner.measurementApp.config.isEnabled(null, FlagDefaults.ENGAGEMENT_TRACKING);
        if (savedForDebug) {
            if (owner.measurementApp.isCollectionEnabled()) {
                TimestampStore timestampStore = owner.measurementApp.getStorage().timestampStore;
                ElapsedRealtimeClock clock = (ElapsedRealtimeClock) owner.measurementApp.clock;
                Objects.requireNonNull(clock);
                timestampStore.setTimestamp(System.currentTimeMillis());
            }
        } else {
            TimestampStore timestampStore = owner.measurementApp.getStorage().timestampStore;
            ElapsedRealtimeClock clock = (ElapsedRealtimeClock) owner.measurementApp.clock;
            Objects.requireNonNull(clock);
            timestampStore.setTimestamp(System.currentTimeMillis());
        }
        // Example: with lastScreenTime at 5000 and engagementTimeMs at 5600, delta is 600, so a
        // call with filter false logs, returns false and moves neither mark nor the timer.
        long delta = engagementTimeMs - lastScreenTime;
        if (!filter && delta < 1000L) {
            owner.measurementApp.getLogger().verbose.log("Screen exposed for less than 1000 ms. Event not sent. time", delta);
            return false;
        }
        // A full record measures from engagementStartTime instead and moves that mark forward. A
        // partial record keeps the screen delta and logs no event, but still advances
        // lastScreenTime and restarts the timer below.
        if (!partial) {
            delta = engagementTimeMs - engagementStartTime;
            engagementStartTime = engagementTimeMs;
        }
        owner.measurementApp.getLogger().verbose.log("Recording user engagement, ms", delta);
        Bundle bundle = new Bundle();
        bundle.putLong("_et", delta);
        boolean savedForDebug2 = owner.measurementApp.config.isTrial();
        BundleUtils.addScreenParams(owner.measurementApp.getParamBuilder().getCurrentScreen(!savedForDebug2), bundle, true);
        if (!partial) {
            owner.measurementApp.getEvents().logEvent("auto", "_e", bundle);
        }
        lastScreenTime = engagementTimeMs;
        timer.start();
        // 3600000 ms is one hour.
        timer.schedule(3600000L);
        return true;
    }
}
