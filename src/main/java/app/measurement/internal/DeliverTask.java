/*
 * Runnable that ends the tracker's current screen: it passes its event and time to
 * updateScreenTime with false, clears currentScreen on the tracker, then checks the dispatcher
 * state and queues a ScreenUpdateTask carrying null.
 */
package app.measurement.internal;

public final class DeliverTask implements Runnable {
    public final ScreenTracker owner;
    public final ScreenInfo event;
    public final long time;

    public DeliverTask(ScreenTracker screenTracker, ScreenInfo screenInfo, long time) {
        this.owner = screenTracker;
        this.event = screenInfo;
        this.time = time;
    }

    @Override
    public final void run() {
        this.owner.updateScreenTime(this.event, false, this.time);
        ScreenTracker screenTracker = this.owner;
        screenTracker.currentScreen = null;
        EventDispatcher dispatcher = screenTracker.runtime.eventDispatcher();
        dispatcher.assertWorkerThread();
        dispatcher.assertReady();
        dispatcher.enqueue(new ScreenUpdateTask(dispatcher, null));
    }
}
