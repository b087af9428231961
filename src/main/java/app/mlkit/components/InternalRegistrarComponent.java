/*
 * Component factory that wraps a lazy provider of SharedResource in a SharedResourceHolder.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.internal.SharedResource;
import app.mlkit.common.internal.SharedResourceHolder;

public final class InternalRegistrarComponent implements ComponentFactory {
  public static final InternalRegistrarComponent INSTANCE = new InternalRegistrarComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // getProvider defers creating SharedResource until the holder asks for it.
    return new SharedResourceHolder(container.getProvider(SharedResource.class));
  }

}
