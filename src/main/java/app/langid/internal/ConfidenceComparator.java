/*
 * Comparator used to rank IdentifierFactory instances so that the preferred factory sorts to the
 * front.
 */
package app.langid.internal;

import java.util.Comparator;

public final class ConfidenceComparator implements Comparator {

  public static final ConfidenceComparator INSTANCE = new ConfidenceComparator();

  // Sorts factories by descending priority.
  @Override
  public final int compare(Object a, Object b) {
    // Subtracting a from b puts larger values first, e.g. compare(100-factory, 50-factory) = 50 -
    // 100 = -50.
    return ((IdentifierFactory) b).getPriority() - ((IdentifierFactory) a).getPriority();
  }

}
