/*
 * Records an activity pause on the worker thread after checking the thread and initialization. It
 * logs the pause time and builds a DelayedBackgroundTask that carries the current wall-clock time
 * as its start time and the pause time as its timestamp. That task is stored in the monitor's
 * pendingTask and posted on the tracker's handler with a two-second delay. The engagement timer is
 * cancelled here only when the engagement flag is enabled.
 */
package app.measurement.internal;

import app.common.util.ElapsedRealtimeClock;

import java.util.Objects;

public final class ActivityPauseTask implements Runnable {
    public final SessionTracker session;
    public final long timestamp;

    @Override
    public final void run() {
        SessionTracker tracker = this.session;
        long time = this.timestamp;
        tracker.checkOnWorkerThread();
        tracker.verifyInitialized();
        tracker.host.logger().verbose.logArg("Activity paused, time", time);
        BackgroundMonitor monitor = tracker.backgroundMonitor;
        ElapsedRealtimeClock clock = (ElapsedRealtimeClock) monitor.tracker.host.clock;
        Objects.requireNonNull(clock);
        long currentTimeMillis = System.currentTimeMillis();
        monitor.pendingTask = new DelayedBackgroundTask(monitor, currentTimeMillis, time);
        monitor.tracker.handler.postDelayed(monitor.pendingTask, 2000L);
        if (tracker.host.config.isEngagementFlagEnabled()) {
            tracker.engagementTimer.timer.cancel();
        }
    }

    public ActivityPauseTask(SessionTracker session, long timestamp) {
        this.session = session;
        this.timestamp = timestamp;
    }
}
