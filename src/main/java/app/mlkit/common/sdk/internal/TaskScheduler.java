package app.mlkit.common.sdk.internal;

import app.mlkit.common.internal.SharedResource;
import app.mlkit.common.internal.WorkerQueue;
import app.mlkit.shared.core.tasks.DetectionTask;

import java.util.concurrent.Callable;

/**
 * Runs the library's background work one task at a time, in the order submitted, on the shared
 * ML Kit pool.
 */
public final class TaskScheduler {
    public static final TaskScheduler SHARED = new TaskScheduler();

    private final WorkerQueue queue = new WorkerQueue();
    private final SharedResource pool = new SharedResource();

    public static TaskScheduler getInstance() {
        return SHARED;
    }

    /**
     * Queues the work and returns its task at once; the task is done when the work has run.
     */
    public <T> DetectionTask<T> submit(Callable<T> work) {
        DetectionTask<T> task = new DetectionTask<>(work);
        queue.submit(pool, task);
        return task;
    }

    /**
     * The same as submit, under the name the loaders call it by: they listen for the task's result.
     */
    public <T> DetectionTask<T> addListener(Callable<T> work) {
        return submit(work);
    }
}
