/*
 * Ranks slot path strings by emptiness alone, for PhotoAdapter.sortPhotos.
 */
package app.ui.tagpicker;

import java.util.Comparator;

// Orders non-empty paths before empty ones.
public final class EmptyLastComparator<T> implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        // compareValues puts false before true.
        return kotlin.comparisons.ComparisonsKt.compareValues(((String) a).length() == 0, ((String) b).length() == 0);
    }
}
