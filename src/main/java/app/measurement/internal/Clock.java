package app.measurement.internal;

import android.os.Looper;

/**
 * A source of the time; isMainThread tells whether the caller runs on the main looper's thread.
 */
public interface Clock {
    long currentTimeMillis();

    long elapsedRealtime();

    static boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }
}
