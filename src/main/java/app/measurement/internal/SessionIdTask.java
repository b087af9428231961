/*
 * Answers a session-id request through a callback. When the session-id flag is enabled and
 * analytics storage consent is not denied, it sends the stored id if the session is unexpired and
 * the id is nonzero. Every other path logs where applicable and calls back with null.
 */
package app.measurement.internal;

import android.os.RemoteException;

import app.common.util.ElapsedRealtimeClock;
import app.shared.api.ResultCallback;
import app.shared.api.SessionIdFlags;

import java.util.Objects;

public final class SessionIdTask implements Runnable {
    public final ResultCallback callback;
    public final AppMeasurementContext context;

    public SessionIdTask(AppMeasurementContext context, ResultCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Long sessionId;
        ComponentDelegate delegate = this.context.measurementApp.getComponentDelegate();
        SessionIdFlags.INSTANCE.get().enabled();
        boolean equal = delegate.measurementApp.config.isFlagEnabled(null, FlagDefaults.SESSION_ID_ENABLED);
        if (equal) {
            // isEnabled treats unset consent as granted, so only an explicit denial blocks the
            // lookup.
            if (!delegate.measurementApp.getSessionStorage().getConsentSettings().isEnabled(ConsentType.ANALYTICS_STORAGE)) {
                delegate.measurementApp.getLogger().debug.log("Analytics storage consent denied; will not get session id");
            } else {
                SessionStorage storage = delegate.measurementApp.getSessionStorage();
                Objects.requireNonNull((ElapsedRealtimeClock) delegate.measurementApp.clock);
                // Expiry is checked against wall-clock milliseconds, and a stored id of 0 means
                // there is none, so either case falls through to the null callback.
                if (storage.isSessionExpired(System.currentTimeMillis()) || delegate.measurementApp.getSessionStorage().sessionIdValue.get() == 0) {
                    sessionId = null;
                } else {
                    sessionId = Long.valueOf(delegate.measurementApp.getSessionStorage().sessionIdValue.get());
                }
                if (sessionId != null) {
                    // Returning here skips the null answer below, so that answer is not sent as
                    // well.
                    this.context.measurementApp.getResultSender().sendLong(this.callback, sessionId);
                    return;
                }
            }
        } else {
            delegate.measurementApp.getLogger().debug.log("getSessionId has been disabled.");
        }
        // No session id available: answer the callback with an empty result.
        try {
            this.callback.onResult(null);
        } catch (RemoteException e) {
            this.context.measurementApp.getLogger().error.logWithValue("getSessionId failed with exception", e);
        }
    }
}
