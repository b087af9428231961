/*
 * Creates the ResourceCleaner and starts a background thread that drains its reference queue. Each
 * call starts one more thread.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.internal.CleanupAction;
import app.mlkit.common.internal.CleanupReference;
import app.mlkit.common.internal.CleanupTask;
import app.mlkit.common.internal.ResourceCleaner;

public final class CleanerComponent implements ComponentFactory {
  public static final CleanerComponent INSTANCE = new CleanerComponent();

  @Override
  public final Object create(ComponentContainer container) {
    ResourceCleaner registry = new ResourceCleaner();
    // The registry registers a reference to itself with CleanupAction, tied to its own queue and
    // reference list.
    registry.references.add(
        new CleanupReference(registry, registry.queue, registry.references, CleanupAction.INSTANCE));
    // Background daemon thread that processes the reference queue.
    Thread thread = new Thread(new CleanupTask(registry.queue, registry.references), "MlKitCleaner");
    // Being a daemon, the thread does not keep the process alive at exit.
    thread.setDaemon(true);
    thread.start();
    return registry;
  }

}
