/*
 * Receives the system's bind callbacks and hands them to the dispatcher's worker. A non-null
 * binder is wrapped in a proxy and passed to onConnected, and a disconnect posts a ResetTask.
 */
package app.measurement.internal;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The dispatcher's binding to the measurement service; each change is handed to the worker.
 */
public final class DispatcherConnection implements ServiceConnection {
    public final EventDispatcher dispatcher;

    public DispatcherConnection(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        // A null binder leaves the dispatcher unbound and its queued calls waiting.
        if (binder == null) {
            dispatcher.measurementApp.getLogger().error.log("Service connected with null binder");
            return;
        }
        MeasurementServiceProxy proxy = new MeasurementServiceProxy(binder);
        // Posted rather than called, so that onConnected runs on the worker as it expects.
        dispatcher.measurementApp.getEventStore().post(() -> dispatcher.onConnected(proxy));
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        dispatcher.measurementApp.getEventStore().post(new ResetTask(this));
    }
}
