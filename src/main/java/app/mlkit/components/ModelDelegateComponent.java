/*
 * Registers ModelManagerDelegate as the handler for Model, producing a Registration that
 * ModelSetComponent collects into ModelManager.
 */
package app.mlkit.components;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.mlkit.common.model.Model;
import app.mlkit.common.model.ModelManager;
import app.mlkit.components.model.ModelManagerDelegate;

public final class ModelDelegateComponent implements ComponentFactory {
  public static final ModelDelegateComponent INSTANCE = new ModelDelegateComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // A provider rather than an instance defers creating the delegate until the registration is
    // used.
    return new ModelManager.Registration(Model.class,
        container.getProvider(ModelManagerDelegate.class));
  }

}
