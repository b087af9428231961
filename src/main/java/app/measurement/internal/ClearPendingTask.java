/*
 * Runnable that clears the owning ScreenTracker's lastAppScreen field to null when run.
 */
package app.measurement.internal;

public final class ClearPendingTask implements Runnable {
    public final ScreenTracker owner;

    public ClearPendingTask(ScreenTracker tracker) {
        this.owner = tracker;
    }

    @Override
    public final void run() {
        this.owner.lastAppScreen = null;
    }
}
