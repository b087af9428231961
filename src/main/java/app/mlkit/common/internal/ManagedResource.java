package app.mlkit.common.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.mlkit.common.MlKitException;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * A resource whose model is loaded and released on its task queue's worker thread.
 */
public abstract class ManagedResource {
  public final WorkerQueue taskQueue = new WorkerQueue();

  public abstract void loadModel() throws MlKitException;

  public abstract void release();

  /**
   * Runs the callable on the task queue, after loadModel; a failure of either fails the task.
   */
  public <T> Task<T> callAfterLoad(Executor executor, Callable<T> callable) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    taskQueue.submit(executor, () -> {
      try {
        loadModel();
        source.setResult(callable.call());
      } catch (Exception e) {
        source.setException(e instanceof MlKitException || e instanceof RuntimeException
            ? e : new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e));
      }
    });
    return source.getTask();
  }
}
