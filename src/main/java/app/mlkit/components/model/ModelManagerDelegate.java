package app.mlkit.components.model;

import app.mlkit.common.internal.DetectorRegistry;

/**
 * Manages the models of one model type for the registry's application.
 */
public class ModelManagerDelegate {
  public final DetectorRegistry registry;

  public ModelManagerDelegate(DetectorRegistry registry) {
    this.registry = registry;
  }
}
