package app.common.util;

import android.os.SystemClock;

import app.measurement.internal.Clock;

/**
 * The device clock: wall-clock time from System and elapsed time since boot from SystemClock.
 */
public final class ElapsedRealtimeClock implements Clock {
    public static final ElapsedRealtimeClock INSTANCE = new ElapsedRealtimeClock();

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
