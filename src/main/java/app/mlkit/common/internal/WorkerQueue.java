package app.mlkit.common.internal;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs submitted tasks one at a time, in order, on the executor each was submitted with;
 * workerThread holds the thread running the current task (null while idle).
 */
public class WorkerQueue {
  public final AtomicReference<Thread> workerThread = new AtomicReference<>();
  private final ArrayDeque<Runnable> pending = new ArrayDeque<>();
  private boolean running;

  public void submit(Executor executor, Runnable task) {
    synchronized (pending) {
      pending.add(() -> executor.execute(() -> {
        workerThread.set(Thread.currentThread());
        try {
          task.run();
        } finally {
          workerThread.set(null);
          runNext(executor);
        }
      }));
      if (running) {
        return;
      }
      running = true;
    }
    runNext(executor);
  }

  private void runNext(Executor executor) {
    Runnable next;
    synchronized (pending) {
      next = pending.poll();
      if (next == null) {
        running = false;
        return;
      }
    }
    next.run();
  }
}
