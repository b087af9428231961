/*
 * Runnable that drops the dispatcher's current connection by setting it to null, then calls
 * onConnectionReset on that dispatcher.
 */
package app.measurement.internal;

public final class ResetTask implements Runnable {
    public final DispatcherConnection owner;

    public ResetTask(DispatcherConnection connection) {
        this.owner = connection;
    }

    @Override
    public final void run() {
        EventDispatcher eventDispatcher = this.owner.dispatcher;
        eventDispatcher.connection = null;
        eventDispatcher.onConnectionReset();
    }
}
