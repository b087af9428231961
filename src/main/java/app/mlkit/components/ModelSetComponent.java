/*
 * Builds ModelManager from every ModelManager.Registration in the container, including
 * ModelDelegateComponent's.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.model.ModelManager;

public final class ModelSetComponent implements ComponentFactory {
  public static final ModelSetComponent INSTANCE = new ModelSetComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // setOf gathers every registration contributed to the container.
    return new ModelManager(container.setOf(ModelManager.Registration.class));
  }
}
