package app.mlkit.common.internal;

/**
 * Makes cleanup registrations on the shared ResourceCleaner.
 */
public class CleanerFactory {
  public final ResourceCleaner cleaner;

  public CleanerFactory(ResourceCleaner cleaner) {
    this.cleaner = cleaner;
  }
}
