package app.measurement.internal;

import android.os.RemoteException;

/**
 * Tells the service the app's current screen; a null screen clears it.
 */
public final class ScreenUpdateTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final ScreenInfo screen;

    public ScreenUpdateTask(EventDispatcher dispatcher, ScreenInfo screen) {
        this.dispatcher = dispatcher;
        this.screen = screen;
    }

    @Override
    public final void run() {
        MeasurementServiceInterface service = dispatcher.service;
        if (service == null) {
            dispatcher.measurementApp.getLogger().error.log("Failed to send current screen to service");
            return;
        }
        String packageName = dispatcher.measurementApp.context.getPackageName();
        try {
            if (screen == null) {
                service.logInternalEvent(0L, null, null, packageName);
            } else {
                service.logInternalEvent(screen.screenId, screen.screenName, screen.screenClass, packageName);
            }
            dispatcher.markActive();
        } catch (RemoteException e) {
            dispatcher.measurementApp.getLogger().error.log("Failed to send current screen to the service", e);
        }
    }
}
