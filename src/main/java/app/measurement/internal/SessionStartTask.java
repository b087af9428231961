/*
 * runs on the worker thread to begin a new engagement period: it records engagement against the
 * present elapsed-realtime reading and then sets the screen timer's start time to a fresh reading.
 */
package app.measurement.internal;

import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import app.common.util.ElapsedRealtimeClock;

import java.util.Objects;

public final class SessionStartTask extends WorkerTask {
    public final EngagementTimer owner;

    public SessionStartTask(EngagementTimer engagementTimer, Component component) {
        super(component);
        this.owner = engagementTimer;
    }

    @Override // app.measurement.internal.WorkerTask
    @WorkerThread
    public final void execute() {
        EngagementTimer engagementTimer = this.owner;
        engagementTimer.owner.checkOnWorkerThread();
        Objects.requireNonNull((ElapsedRealtimeClock) engagementTimer.owner.measurementApp.clock);
        // engagement is recorded before the screen timer restarts; each step takes its own
        // elapsedRealtime reading, so the two times can differ slightly.
        engagementTimer.recordEngagement(false, false, SystemClock.elapsedRealtime());
        ScreenTimer screenTimer = engagementTimer.owner.measurementApp.screenTimer();
        Objects.requireNonNull((ElapsedRealtimeClock) engagementTimer.owner.measurementApp.clock);
        screenTimer.setStartTime(SystemClock.elapsedRealtime());
    }
}
