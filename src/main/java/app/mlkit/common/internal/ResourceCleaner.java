package app.mlkit.common.internal;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registry of cleanup references: the collector enqueues a reference on queue once its object is
 * unreachable, and the cleanup thread then runs its action; references keeps each reference alive
 * until then.
 */
public class ResourceCleaner {
  public final ReferenceQueue<Object> queue = new ReferenceQueue<>();
  public final Set<CleanupReference> references = Collections.synchronizedSet(new HashSet<>());
}
