package app.util;

import android.os.SystemClock;

/**
 * Time source that can be aligned by an offset relative to the elapsed realtime.
 */
public class TimeSync {
    public static TimeSync instance;

    // Offset added to the elapsed realtime when `useOffset` is set
    public long offset;

    // Indicate whether should use `offset`
    public boolean useOffset;

    /**
     * Creates the shared instance at most once under the class lock; later calls skip the lock.
     */
    public static TimeSync getInstance() {
        if (instance == null) {
            synchronized (TimeSync.class) {
                if (instance == null)
                    instance = new TimeSync();
            }
        }
        return instance;
    }

    /**
     * get milliseconds since the Epoch.
     */
    public synchronized long now() {
        // offset must be epoch time minus elapsedRealtime at sync, e.g. offset 1000 and elapsed
        // 5000 give 6000. User clock changes do not affect this branch.
        if (useOffset)
            return offset + SystemClock.elapsedRealtime();
        else
            return System.currentTimeMillis();
    }

    /**
     * The server's time: the same as {@link #now()}.
     */
    public long getServerTime() {
        return now();
    }
}
