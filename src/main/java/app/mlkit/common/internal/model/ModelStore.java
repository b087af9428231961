package app.mlkit.common.internal.model;

import app.mlkit.common.internal.DetectorRegistry;

/**
 * Model files of the registry's application.
 */
public class ModelStore {
  public final DetectorRegistry registry;

  public ModelStore(DetectorRegistry registry) {
    this.registry = registry;
  }
}
