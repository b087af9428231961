package app.mlkit.common.internal;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Tracks one object; clean() runs its action once, after the object became unreachable.
 */
public class CleanupReference extends PhantomReference<Object> {
  private final Set<CleanupReference> references;
  private final Runnable action;

  public CleanupReference(Object referent, ReferenceQueue<Object> queue,
      Set<CleanupReference> references, Runnable action) {
    super(referent, queue);
    this.references = references;
    this.action = action;
  }

  public void clean() {
    if (references.remove(this)) {
      clear();
      action.run();
    }
  }
}
