/*
 * Carries the wall-clock start time and the pause timestamp across the handler delay. When it
 * fires it only posts an AppBackgroundTask to the host scheduler, so the background work runs
 * there.
 */
package app.measurement.internal;

public final class DelayedBackgroundTask implements Runnable {
    public final BackgroundMonitor owner;
    public final long startTime;
    public final long timestamp;

    public DelayedBackgroundTask(BackgroundMonitor monitor, long startTime, long timestamp) {
        this.owner = monitor;
        this.startTime = startTime;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        this.owner.tracker.host.scheduler().post(new AppBackgroundTask(this));
    }
}
