package app.wakelock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

/**
 * A reference-counted wake lock: each acquire holds the system lock until the matching release,
 * and an acquire with a timeout schedules WakeLockTimeoutTask, which force-releases a lock still
 * held when it fires.
 */
public final class WakeLock {
    public final Object lock = new Object();
    public final String tag;
    /** Acquisitions not yet released. */
    public int counter;
    private int lockCount;
    private final PowerManager.WakeLock systemLock;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WakeLock(Context context, int levelAndFlags, String tag) {
        this.tag = tag;
        PowerManager powerManager = (PowerManager) context.getApplicationContext().getSystemService(Context.POWER_SERVICE);
        this.systemLock = powerManager.newWakeLock(levelAndFlags, tag);
        this.systemLock.setReferenceCounted(false);
    }

    public void acquire(long timeoutMs) {
        synchronized (lock) {
            if (!isLocked()) {
                systemLock.acquire();
            }
            counter++;
            lockCount++;
        }
        if (timeoutMs > 0) {
            handler.postDelayed(new WakeLockTimeoutTask(this), timeoutMs);
        }
    }

    public void release() {
        synchronized (lock) {
            if (lockCount == 0) {
                return;
            }
            counter--;
            lockCount--;
            if (lockCount == 0 && systemLock.isHeld()) {
                systemLock.release();
            }
        }
    }

    public boolean isLocked() {
        synchronized (lock) {
            return lockCount > 0;
        }
    }

    /** Drops every acquisition and releases the system lock. */
    public void forceRelease() {
        synchronized (lock) {
            counter = 0;
            lockCount = 0;
            if (systemLock.isHeld()) {
                systemLock.release();
            }
        }
    }

    public void setLockCount(int count) {
        synchronized (lock) {
            lockCount = count;
        }
    }
}
