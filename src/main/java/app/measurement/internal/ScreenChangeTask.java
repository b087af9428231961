package app.measurement.internal;

/**
 * Logs a screen change on the worker thread.
 */
public final class ScreenChangeTask implements Runnable {
    public final ScreenTracker tracker;
    public final ScreenInfo screen;
    public final ScreenInfo previous;
    public final long elapsedRealtime;
    public final boolean trackEngagement;

    public ScreenChangeTask(ScreenTracker tracker, ScreenInfo screen, ScreenInfo previous, long elapsedRealtime, boolean trackEngagement) {
        this.tracker = tracker;
        this.screen = screen;
        this.previous = previous;
        this.elapsedRealtime = elapsedRealtime;
        this.trackEngagement = trackEngagement;
    }

    @Override
    public final void run() {
        tracker.logScreenView(screen, previous, elapsedRealtime, trackEngagement, null);
    }
}
