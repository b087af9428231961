package app.mlkit.common.internal;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Body of the cleanup thread: cleans each reference the collector enqueues, and ends once no
 * reference is left (the registry's own reference goes last, when the registry is unreachable).
 */
public class CleanupTask implements Runnable {
  private final ReferenceQueue<Object> queue;
  private final Set<CleanupReference> references;

  public CleanupTask(ReferenceQueue<Object> queue, Set<CleanupReference> references) {
    this.queue = queue;
    this.references = references;
  }

  @Override
  public void run() {
    while (!references.isEmpty()) {
      try {
        ((CleanupReference) queue.remove()).clean();
      } catch (InterruptedException e) {
        // Keep cleaning; the thread is a daemon and ends with the process.
      }
    }
  }
}
