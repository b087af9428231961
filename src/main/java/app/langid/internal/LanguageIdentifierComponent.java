/*
 * Component factory that constructs LanguageIdentifierImpl.o from the container's
 * DelegatingIdentifier and SharedResourceHolder.
 */
package app.langid.internal;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;

import app.mlkit.common.internal.SharedResourceHolder;

public final class LanguageIdentifierComponent implements ComponentFactory {
  public static final LanguageIdentifierComponent INSTANCE = new LanguageIdentifierComponent();

  @Override
  public final Object create(ComponentContainer container) {
    // Both dependencies are resolved eagerly with get when this component is created, not on first
    // use.
    return new LanguageIdentifierImpl.o(container.get(DelegatingIdentifier.class),
        container.get(SharedResourceHolder.class));
  }
}
