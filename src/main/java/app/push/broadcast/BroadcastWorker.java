/*
 * Runs one gift queue on its own thread: it blocks until a gift is available, deletes the gift's
 * stored row, posts it to an observable and holds for the gift's time before taking the next.
 * Lifecycle callbacks count resumed watched activities through registerActivity and
 * unregisterActivity. When that count drops to zero the thread parks on a condition before its
 * next take, and the next registration wakes it.
 */
package app.push.broadcast;

import android.app.Activity;

import app.common.view.CommonHelpers;
import app.data.db.GiftBroadcastInfo;
import app.util.Observable;
import app.util.ViewExtKt;

import com.melvalia.xmeet.db.CommonDatabase;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.concurrent.BlockingDeque;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public abstract class BroadcastWorker extends Thread {
    /**
     * Starts true, so a thread started before any registration begins taking gifts at once.
     */
    public boolean active = true;
    /**
     * Filled during construction by calling the subclass override, before any subclass constructor
     * body has run.
     */
    public final String[] activityNames = getActivityNames();
    public Condition condition;
    public final BlockingDeque<GiftBroadcastInfo> queue;
    /**
     * Number of watched activities currently resumed; only register and unregister change it, and
     * only after matching the activity name.
     */
    public int registrations;
    public ReentrantLock lock = new ReentrantLock();
    public final Observable<GiftBroadcastInfo> liveData;
    public final String queueName;
    public boolean started;

    public BroadcastWorker(BlockingDeque<GiftBroadcastInfo> queue, Observable<GiftBroadcastInfo> liveData, String queueName) {
        super(queueName);
        this.queue = queue;
        this.liveData = liveData;
        this.queueName = queueName;
        this.condition = this.lock.newCondition();
    }

    // wakes the worker when the first watched activity resumes
    public final void registerActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The && short-circuits, so activities not in activityNames leave the count unchanged;
        // only the step from 0 to 1 wakes the thread.
        if (kotlin.collections.ArraysKt.contains(this.activityNames, activity.getClass().getSimpleName()) && ++this.registrations == 1) {
            ViewExtKt.logInfoTagged(this, BroadcastManager.tag, CommonHelpers.newBuilder("registerWork ").append(this.queueName).toString());
            this.active = true;
            try {
                this.lock.lock();
                this.condition.signal();
            } catch (Exception ignored) {
            } finally {
                this.lock.unlock();
            }
        }
    }

    public final void unregisterActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only the step from 1 to 0 marks the worker inactive. The thread checks active only
        // before each take, so a gift it is already holding still runs to the end.
        if (kotlin.collections.ArraysKt.contains(this.activityNames, activity.getClass().getSimpleName()) && --this.registrations == 0) {
            ViewExtKt.logInfoTagged(this, BroadcastManager.tag, CommonHelpers.newBuilder("unRegisterWork ").append(this.queueName).toString());
            this.active = false;
        }
    }

    public abstract String[] getActivityNames();

    public final void start2() {
        // Thread.start may be called only once per thread, so this flag turns repeat calls into
        // no-ops.
        if (!this.started) {
            this.started = true;
            try {
                ViewExtKt.logInfoTagged(this, BroadcastManager.tag, "开始线程 " + this.queueName);
                start();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (!this.active) {
                    ViewExtKt.logInfoTagged(this, BroadcastManager.tag,
                            CommonHelpers.newBuilder("非激活状态，").append(this.queueName)
                            .append(":中断获取广播").toString());
                    try {
                        this.lock.lock();
                        // Waiting in a loop guards against spurious wakeups; only registerActivity
                        // signals this condition.
                        while (!this.active) {
                            this.condition.await();
                        }
                    } finally {
                        this.lock.unlock();
                    }
                }
                String tag = BroadcastManager.tag;
                ViewExtKt.logInfoTagged(this, tag, this.queueName + ":尝试获取广播");
                GiftBroadcastInfo gift = this.queue.take();
                if (gift != null) {
                    ViewExtKt.logInfoTagged(this, tag,
                            this.queueName + ":获取到广播" + gift + "，并开始下发,锁住" + gift.time + "毫秒");
                    CommonDatabase database = CommonDatabase.instance;
                    if (database == null) {
                        synchronized (Reflection.getOrCreateKotlinClass(CommonDatabase.class)) {
                            database = CommonDatabase.instance;
                            if (database == null) {
                                database = CommonDatabase.Companion.create();
                                CommonDatabase.instance = database;
                            }
                        }
                    }
                    // The row is deleted before the gift is posted, so a gift that was taken is no
                    // longer among the stored gifts.
                    database.getConfigDao().deleteById(gift.id);
                    this.liveData.postValue(gift);
                    int waited = 0;
                    // An exception during sleep, such as an interrupt, ends the hold early and is
                    // ignored.
                    try {
                        // The hold ends when no observers remain or gift.time is reached, counted
                        // in whole seconds: a time of 3500 sleeps four times, 4000 ms in all,
                        // because 3000 is still below 3500.
                        while (this.liveData.hasObservers() && waited < gift.time) {
                            waited += 1000;
                            Thread.sleep(1000);
                        }
                    } catch (Exception ignored) {
                    }
                    ViewExtKt.logInfoTagged(this, BroadcastManager.tag, this.queueName + ":广播" + gift + "完成");
                }
            }
        } catch (Throwable throwable) {
            // Any exception from the loop, including an InterruptedException from await or take,
            // escapes run and ends the thread.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions such as InterruptedException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
