/*
 * Holds a single lazily created Handler on the main looper. postDelayed queues work there and
 * returns the Handler's result, which is false if the looper is exiting.
 */
package com.melvalia.xmeet.face.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread, now or after a delay.
 */
public final class ThreadHelper {
    private static volatile ThreadHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    /**
     * Double-checked locking on a volatile field creates exactly one instance, even if several
     * threads make the first call at once.
     */
    public static ThreadHelper getInstance() {
        if (instance == null) {
            synchronized (ThreadHelper.class) {
                if (instance == null) {
                    instance = new ThreadHelper();
                }
            }
        }
        return instance;
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return mainHandler.postDelayed(runnable, delayMillis);
    }
}
