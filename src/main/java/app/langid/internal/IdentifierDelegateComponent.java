/*
 * Builds the DelegatingIdentifier from every IdentifierFactory registered in the container,
 * keeping only the highest-ranked one.
 */
package app.langid.internal;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import app.chat.callback.RequestHelper;

import java.util.ArrayList;
import java.util.Collections;

public final class IdentifierDelegateComponent implements ComponentFactory {
  public static final IdentifierDelegateComponent INSTANCE = new IdentifierDelegateComponent();

  @Override
  public final Object create(ComponentContainer container) {
    ArrayList list = new ArrayList(container.setOf(IdentifierFactory.class));
    // An empty factory set fails this check, so at least one backend must be registered.
    RequestHelper.checkArgument(!list.isEmpty(), "No delegate creator registered.");

    // The factory with the highest priority is used.
    Collections.sort(list, ConfidenceComparator.INSTANCE);
    // For factories with priorities 100 and 50, the 100 one is chosen. Because the sort is stable,
    // ties keep the set's iteration order.
    return new DelegatingIdentifier(container.get(Context.class),
        (IdentifierFactory) list.get(0));
  }
}
