package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.internal.SharedResource;

/**
 * Component factory that creates a fresh SharedResource, consumed lazily through
 * InternalRegistrarComponent's provider.
 */
public final class ModelInternalComponent implements ComponentFactory {
  public static final ModelInternalComponent INSTANCE = new ModelInternalComponent();

  @Override
  public final Object create(ComponentContainer container) {
    return new SharedResource();
  }

}
