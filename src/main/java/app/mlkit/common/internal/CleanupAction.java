package app.mlkit.common.internal;

/**
 * Action of the registry's reference to itself: the registry holds nothing to free, its reference
 * only keeps the cleanup thread going while the registry is alive.
 */
public final class CleanupAction implements Runnable {
  public static final CleanupAction INSTANCE = new CleanupAction();

  @Override
  public void run() {
    // Nothing to free for the registry itself.
  }
}
