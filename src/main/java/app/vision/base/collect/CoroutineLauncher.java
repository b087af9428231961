package app.vision.base.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/**
 * Set helpers for the collection views.
 */
public final class CoroutineLauncher {
    private CoroutineLauncher() {
    }

    /**
     * Removes every element of the collection from the set; when the collection is a larger set,
     * walks the set instead and drops what the collection contains. True when the set changed.
     */
    public static boolean removeAllImpl(Set<?> set, Collection<?> collection) {
        if (collection instanceof Set && collection.size() > set.size()) {
            boolean changed = false;
            for (Iterator<?> it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        return removeAllFromIterator(set, collection.iterator());
    }

    /** Removes each element the iterator yields from the set; true when the set changed. */
    public static boolean removeAllFromIterator(Set<?> set, Iterator<?> iterator) {
        boolean changed = false;
        while (iterator.hasNext()) {
            changed |= set.remove(iterator.next());
        }
        return changed;
    }
}
