package app.mlkit.shared.core.tasks;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Work handed to a TaskScheduler, and its outcome: done once the work has returned or thrown,
 * successful when it returned a value.
 */
public class DetectionTask<T> extends FutureTask<T> {

    public DetectionTask(Callable<T> work) {
        super(work);
    }

    public boolean isSuccessful() {
        if (!isDone() || isCancelled()) {
            return false;
        }
        try {
            get();
            return true;
        } catch (ExecutionException | InterruptedException e) {
            return false;
        }
    }

    /**
     * The value the work returned. Throws IllegalStateException while the work has not finished,
     * and a RuntimeException with the work's exception as cause when it failed.
     */
    public T getResult() {
        if (!isDone()) {
            throw new IllegalStateException("Task is not yet complete");
        }
        try {
            return get();
        } catch (ExecutionException e) {
            throw new RuntimeException(e.getCause());
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
