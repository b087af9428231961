/*
 * Drives a repeating tick on the main thread. scheduleNext posts message 200 after a delay, and
 * handleMessage calls the listener and posts it again one interval later, so ticks repeat until
 * onStop removes every queued message. The pending flag stops a second scheduleNext from queuing a
 * parallel chain. Only onStop clears that flag, so a stop must come before another resume can
 * restart ticking.
 */
package com.melvalia.xmeet.sub.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FunmeAutoTimer implements LifecycleObserver, Handler.Callback {

    public final long intervalMillis;
    public TickListener listener;

    /**
     * Created on first use on the main looper with this object as callback, so every message 200
     * is handled in handleMessage on the UI thread.
     */
    public final Lazy handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper(), this));

    public boolean pending;

    public FunmeAutoTimer(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    // Bit 0 of defaultMask discards the given delay; a zero delay means one interval.
    public static void scheduleNext(FunmeAutoTimer timer, long delay, int defaultMask) {
        if ((defaultMask & 1) != 0) {
            delay = 0L;
        }
        if (timer.pending) {
            return;
        }

        timer.pending = true;

        // Example: onResume passes mask 1, so the delay becomes 0 and then intervalMillis; the
        // first tick comes one full interval after resume, not at once.
        delay = (int) delay == 0 ? timer.intervalMillis : delay;

        ((Handler) timer.handler.getValue()).sendEmptyMessageDelayed(200, delay);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 200) {
            TickListener tk = this.listener;
            if (tk != null) {
                tk.onTick();
            }

            long delay = 0L;
            // The delay is always zero here, so each re-post waits exactly intervalMillis.
            delay = (int) delay == 0 ? intervalMillis : delay;

            ((Handler) handler.getValue()).sendEmptyMessageDelayed(200, delay);
            return true;
        } else {
            return false;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
        scheduleNext(this, 0L, 1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        // Clearing pending lets the next onResume start a fresh chain; removing with a null token
        // drops every queued tick of the current one.
        pending = false;
        ((Handler) handler.getValue()).removeCallbacksAndMessages(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(LifecycleOwner owner) {
        // Unregistering on destroy stops the lifecycle from keeping this timer as an observer
        // after its owner ends.
        owner.getLifecycle().removeObserver(this);
    }

    public interface TickListener {
        void onTick();
    }
}
