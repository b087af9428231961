package app.image;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.view.CommonHelpers;

/**
 * Shared background thread pool plus a main-looper Handler. getInstance creates the TaskExecutor
 * whose constructor builds the pool into a static field. submit and execute hand work to that
 * pool, and postToMainThread schedules work on the main thread.
 */
public class TaskExecutor {
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static ExecutorService executor = null;
    public static TaskExecutor instance = null;
    /**
     * Example: 8 CPUs give 4 core threads and 16 maximum; 2 CPUs give max(2, 1) = 2 core threads
     * and 4 maximum.
     */
    public static final int corePoolSize = Math.max(2, Math.min(cpuCount - 1, 4));
    public static final int maximumPoolSize = (cpuCount * 2);
    /**
     * With 8 slots, tasks beyond the running core threads wait here first; extra threads up to the
     * maximum start only when the queue is full.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue(8);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        public final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Threads are numbered from 1 in creation order, counting across the whole life of the
            // pool.
            return new Thread(runnable, CommonHelpers.newBuilderString("MangoTask #").append(this.counter.getAndIncrement()).toString());
        }
    };
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The main-thread handler under the name some callers use. */
    public static final Handler handler = mainHandler;

    /**
     * Drops tasks that the pool rejects, cancelling any Future so that waiting callers return.
     */
    public class SilentRejectionHandler implements RejectedExecutionHandler {
        public SilentRejectionHandler() {
        }

        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // cancel(false) on a task that never started only marks it cancelled, so get() throws
            // CancellationException; a plain Runnable from execute vanishes without an error.
            if (runnable instanceof Future) {
                ((Future<?>) runnable).cancel(false);
            }
        }
    }

    public TaskExecutor() {
        // Rejected tasks are dropped when queue and pool are full; a Future from submit is
        // cancelled.
        ThreadPoolExecutor threadPoolExecutor = new TaskThreadPoolExecutor(this, corePoolSize, maximumPoolSize, 60, TimeUnit.SECONDS, workQueue, threadFactory, new SilentRejectionHandler());
        // Core threads also end after 60 seconds idle, so an idle pool holds no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // Each construction replaces the static executor that every instance uses.
        executor = threadPoolExecutor;
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    public void postToMainThread(Runnable runnable, Long delayMillis) {
        // A null delay throws NullPointerException on unboxing; a delay of 0 runs the task on a
        // later turn of the main loop.
        mainHandler.postDelayed(runnable, delayMillis.longValue());
    }
}
