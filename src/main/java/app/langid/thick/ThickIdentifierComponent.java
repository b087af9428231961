/*
 * Component factory that supplies a new ThickIdentifierFactory, which joins the container's set of
 * IdentifierFactory candidates.
 */
package app.langid.thick;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ThickIdentifierComponent implements ComponentFactory {
  public static final ThickIdentifierComponent INSTANCE = new ThickIdentifierComponent();

  @Override
  public final Object create(ComponentContainer container) {
    return new ThickIdentifierFactory();
  }
}
