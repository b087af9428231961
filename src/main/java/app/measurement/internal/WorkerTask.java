package app.measurement.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Work to do on the worker thread after a delay: schedule starts the delay, cancel (or start,
 * before a new schedule) drops a pending run.
 */
public abstract class WorkerTask {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public final Component component;
    public volatile long scheduledAt;
    private final Runnable fire;

    public WorkerTask(Component component) {
        this.component = component;
        this.fire = () -> component.getEventStore().post(() -> {
            if (scheduledAt != 0) {
                scheduledAt = 0;
                execute();
            }
        });
    }

    public abstract void execute();

    public final void schedule(long delayMs) {
        cancel();
        if (delayMs >= 0) {
            scheduledAt = component.getClock().currentTimeMillis();
            if (!HANDLER.postDelayed(fire, delayMs)) {
                component.getLogger().error.log("Failed to schedule the delayed task. delay", delayMs);
            }
        }
    }

    public final void start() {
        cancel();
    }

    public final void cancel() {
        scheduledAt = 0;
        HANDLER.removeCallbacks(fire);
    }
}
