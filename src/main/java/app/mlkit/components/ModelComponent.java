/*
 * Component factory that builds a ModelManagerDelegate backed by the container's DetectorRegistry.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.internal.DetectorRegistry;
import app.mlkit.components.model.ModelManagerDelegate;

public final class ModelComponent implements ComponentFactory {
  public static final ModelComponent INSTANCE = new ModelComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // DetectorRegistry is fetched eagerly at creation.
    return new ModelManagerDelegate(container.get(DetectorRegistry.class));
  }

}
