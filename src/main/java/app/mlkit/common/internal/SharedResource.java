package app.mlkit.common.internal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background pool ML Kit work runs on when the caller names no executor.
 */
public class SharedResource implements Executor {
  private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
    Thread thread = new Thread(task, "MlKitThreadPool");
    thread.setDaemon(true);
    return thread;
  });

  @Override
  public void execute(Runnable command) {
    pool.execute(command);
  }
}
