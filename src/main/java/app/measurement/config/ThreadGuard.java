package app.measurement.config;

import app.measurement.internal.Clock;

/**
 * Guards work that must not run on the main thread.
 */
public final class ThreadGuard {
    private ThreadGuard() {
    }

    public static void check() {
        if (Clock.isMainThread()) {
            throw new IllegalStateException("Call not expected on the main thread");
        }
    }
}
