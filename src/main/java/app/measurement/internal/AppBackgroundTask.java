/*
 * Performs the move to the background once a DelayedBackgroundTask posts it to the scheduler. It
 * sets the stored background flag, then logs the "_ab" event with the wall-clock start time and an
 * empty bundle.
 */
package app.measurement.internal;

import android.os.Bundle;

public final class AppBackgroundTask implements Runnable {
    public final DelayedBackgroundTask task;

    public AppBackgroundTask(DelayedBackgroundTask delayedBackgroundTask) {
        this.task = delayedBackgroundTask;
    }

    @Override
    public final void run() {
        DelayedBackgroundTask delayedBackgroundTask = this.task;
        BackgroundMonitor monitor = delayedBackgroundTask.owner;
        long startTime = delayedBackgroundTask.startTime;
        long timestamp = delayedBackgroundTask.timestamp;
        monitor.tracker.checkOnWorkerThread();
        monitor.tracker.host.logger().debug.log("Application going to the background");
        monitor.tracker.host.storage().backgroundFlag.set(true);
        Bundle bundle = new Bundle();
        // The check is the reverse of the pause task's, so exactly one of the two cancels the
        // engagement timer; only this path records engagement at the pause timestamp.
        if (!monitor.tracker.host.config.isEngagementFlagEnabled()) {
            monitor.tracker.engagementTimer.timer.cancel();
            monitor.tracker.engagementTimer.recordEngagement(false, false, timestamp);
        }
        monitor.tracker.host.events().logEvent("auto", "_ab", startTime, bundle);
    }
}
