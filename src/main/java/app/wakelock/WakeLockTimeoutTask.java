/*
 * Runnable that, when run, checks a WakeLock and force-releases it if still held, logging an error
 * that includes its tag.
 */
package app.wakelock;

import android.util.Log;

public final class WakeLockTimeoutTask implements Runnable {
    public final WakeLock wakeLock;

    public WakeLockTimeoutTask(WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    // Force-releases the wake lock if it is still held when the timeout fires.
    @Override
    public final void run() {
        WakeLock wakeLock = this.wakeLock;
        // Check, release and reset stay atomic against other code holding the same lock object.
        synchronized (wakeLock.lock) {
            if (wakeLock.isLocked()) {
                Log.e("WakeLock", String.valueOf(wakeLock.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                wakeLock.forceRelease();
                // If forceRelease leaves it held, counter and lock count are overwritten directly.
                if (wakeLock.isLocked()) {
                    wakeLock.counter = 1;
                    wakeLock.setLockCount(0);
                }
            }
        }
    }
}
