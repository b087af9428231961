/*
 * Component factory that builds a CleanerFactory around the container's single ResourceCleaner, so
 * cleaners share one queue and thread.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.internal.CleanerFactory;
import app.mlkit.common.internal.ResourceCleaner;

public final class CleanerFactoryComponent implements ComponentFactory {
  public static final CleanerFactoryComponent INSTANCE = new CleanerFactoryComponent();

  @Override
  public final Object create(ComponentContainer container) {
    return new CleanerFactory(container.get(ResourceCleaner.class));
  }
}
