package app.mlkit.common.model;

import com.google.firebase.inject.Provider;

import app.mlkit.components.model.ModelManagerDelegate;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Finds the delegate that manages a model type, from the registrations in the container.
 */
public class ModelManager {
  private final Map<Class<? extends Model>, Provider<ModelManagerDelegate>> delegates =
      new HashMap<>();

  public ModelManager(Set<Registration> registrations) {
    for (Registration registration : registrations) {
      delegates.put(registration.modelClass, registration.delegate);
    }
  }

  /** One model type and the provider of its delegate. */
  public static class Registration {
    public final Class<? extends Model> modelClass;
    public final Provider<ModelManagerDelegate> delegate;

    public Registration(Class<? extends Model> modelClass, Provider<ModelManagerDelegate> delegate) {
      this.modelClass = modelClass;
      this.delegate = delegate;
    }
  }
}
