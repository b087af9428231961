/*
 * Component factory that builds a ModelStore backed by the container's DetectorRegistry.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.internal.DetectorRegistry;
import app.mlkit.common.internal.model.ModelStore;

public final class ModelManagerComponent implements ComponentFactory {
  public static final ModelManagerComponent INSTANCE = new ModelManagerComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // DetectorRegistry is fetched eagerly at creation.
    return new ModelStore(container.get(DetectorRegistry.class));
  }

}
