package app.measurement.internal;

/**
 * Holds the background task pending after an activity paused, for its tracker.
 */
public final class BackgroundMonitor {
    public final SessionTracker tracker;
    public DelayedBackgroundTask pendingTask;

    public BackgroundMonitor(SessionTracker tracker) {
        this.tracker = tracker;
    }
}
