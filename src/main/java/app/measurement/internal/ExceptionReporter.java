/*
 * Runs the engine's background work on a single daemon worker thread and lets callers check which
 * thread they are on. The thread factory records the thread it creates, and submit and the check
 * methods compare the current thread against that record. Each post or submit first calls
 * checkInitialized, so tasks are accepted only after the component is initialized.
 */
package app.measurement.internal;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The engine's scheduler: one worker thread runs the posted tasks in order. An exception that
 * escapes a task is logged by UncaughtExceptionLogger.
 */
public final class ExceptionReporter extends InitializableComponent2 {
    /**
     * Written on whichever thread makes the executor create its worker, and read by callers on
     * other threads, hence volatile. It is null until the first task is queued, so before then
     * checkWorkerThread throws on every thread.
     */
    private volatile Thread workerThread;
    /**
     * A single-thread executor calls this factory again if its thread dies, so workerThread
     * follows the live worker.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Measurement Worker");
        // A daemon worker does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.setUncaughtExceptionHandler(new UncaughtExceptionLogger(this, "Thread death: Uncaught exception on worker thread"));
        workerThread = thread;
        return thread;
    });

    public ExceptionReporter(MeasurementManager measurementManager) {
        super(measurementManager);
    }

    @Override
    public final boolean canInitialize() {
        return false;
    }

    public final void post(Runnable task) {
        checkInitialized();
        worker.execute(task);
    }

    public final void execute(Runnable task) {
        post(task);
    }

    /** Runs the callable on the worker; the returned future is a FutureTask. */
    public final <V> Future<V> submit(Callable<V> callable) {
        checkInitialized();
        FutureTask<V> task = new FutureTask<>(callable);
        // On the worker itself the task runs inline. Queued behind the running task of a
        // single-thread executor, it could never start while that same task blocks on the future.
        if (Thread.currentThread() == workerThread) {
            task.run();
        } else {
            worker.execute(task);
        }
        return task;
    }

    public final void checkWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public final void checkOnWorkerThread() {
        checkWorkerThread();
    }

    public final void checkThread() {
        checkWorkerThread();
    }

    public final void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call expected from main thread");
        }
    }
}
