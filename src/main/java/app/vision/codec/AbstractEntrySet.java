/*
 * Gives an entry-set view over a map its shared bulk operations. clear, isEmpty and size read the
 * backing map directly. removeAll and retainAll each try a faster path and, if it throws
 * UnsupportedOperationException, fall back to a slower one. Subclasses supply contains, which the
 * retainAll fallback depends on.
 */
package app.vision.codec;

import app.common.view.CommonHelpers;
import app.vision.base.collect.CoroutineLauncher;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Every method reaches the backing map by casting this to MapView, so a concrete subclass must
 * also be a MapView or these calls fail with ClassCastException.
 */
public abstract class AbstractEntrySet<K, V> extends AbstractCollectionView<Map.Entry<K, V>> {
    @Override
    public final void clear() {
        ((MapView) this).map.clear();
    }

    @Override
    public final boolean isEmpty() {
        return ((MapView) this).map.isEmpty();
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return CoroutineLauncher.removeAllImpl(this, collection);
        } catch (UnsupportedOperationException e) {
            // The fallback passes the argument's iterator to the iterator-based helper instead of
            // the whole collection.
            return CoroutineLauncher.removeAllFromIterator(this, collection.iterator());
        }
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            Iterator entryIterator = collection.iterator();
            int expectedSize = collection.size();
            // Capacity for the key set: sizes 0 to 2 become size plus one, larger sizes become
            // size / 0.75 + 1 (12 gives 17), and sizes of 2^30 or more become Integer.MAX_VALUE.
            if (expectedSize < 3) {
                if (expectedSize < 0) {
                    throw new IllegalArgumentException(
                            CommonHelpers.buildString3(52, "expectedSize cannot be negative but was: ", expectedSize));
                }
                expectedSize++;
            } else {
                expectedSize = expectedSize < 1073741824 ? (int) ((expectedSize / 0.75f) + 1.0f) : Integer.MAX_VALUE;
            }
            HashSet retained = new HashSet(expectedSize);
            while (entryIterator.hasNext()) {
                Object next = entryIterator.next();
                // Only entries this set contains add their key; then every multimap key not in
                // that set is removed.
                if (contains(next)) {
                    retained.add(((Map.Entry) next).getKey());
                }
            }
            return ((MapView) this).map.multimap.keySet().retainAll(retained);
        }
    }

    @Override
    public final int size() {
        return ((MapView) this).map.size();
    }

    @Override
    public abstract boolean contains(Object entry);
}
