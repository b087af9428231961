/*
 * Live view of the values stored under one key of a MapMultimap. The view may hold an empty
 * collection that is not yet in the owner's map: the first element added puts it there, and
 * emptying it removes the key again. A subcollection, one with a parent, leaves map membership to
 * its root and throws ConcurrentModificationException once the parent's collection has been
 * replaced. Mutations that change the delegate adjust the owner's total size by the measured
 * change.
 */
package app.vision.codec;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public class WrappedCollection extends AbstractCollection {
    @NullableDecl
    public final Object key;
    /**
     * Not final because refreshDelegate can swap in the collection currently stored under key.
     */
    public Collection delegate;
    @NullableDecl
    public final WrappedCollection parent;
    /**
     * The parent's delegate as captured at construction, or null for a root view; refreshDelegate
     * compares against it.
     */
    @NullableDecl
    public final Collection ancestorDelegate;
    public final MapMultimap owner;

    public WrappedCollection(MapMultimap owner,
                             Object key,
                             Collection delegate,
                             WrappedCollection parent) {
        this.owner = owner;
        this.key = key;
        this.delegate = delegate;
        this.parent = parent;
        this.ancestorDelegate = (parent == null) ? null : parent.delegate;
    }

    /**
     * If the delegate collection is empty, but the multimap has values for the key, replace the
     * delegate with the new collection for the key.
     *
     * <p>For a subcollection, refresh its ancestors and validate that the ancestor delegate is
     * still the delegate from last time.
     *
     * @throws ConcurrentModificationException if the parent's delegate has been replaced.
     */
    public final void refreshDelegate() {
        if (parent != null) {
            parent.refreshDelegate();
            if (parent.delegate != ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (delegate.isEmpty()) {
            // Reached only when the root's delegate is empty. removeIfEmpty drops emptied
            // collections from the map, so a different collection may now be stored under the same
            // key.
            Collection newDelegate = (Collection) owner.map.get(key);
            if (newDelegate != null) {
                delegate = newDelegate;
            }
        }
    }

    /** If collection is empty, remove it from the owner's map. */
    public final void removeIfEmpty() {
        if (parent != null) {
            parent.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            owner.map.remove(key);
        }
    }

    @Override
    public final boolean equals(@NullableDecl Object object) {
        // Identity is checked before refreshing, so comparing a view with itself never reads the
        // map.
        if (object == this) {
            return true;
        }
        refreshDelegate();
        return delegate.equals(object);
    }

    @Override
    public final int hashCode() {
        refreshDelegate();
        return delegate.hashCode();
    }

    @Override
    public final String toString() {
        refreshDelegate();
        return delegate.toString();
    }

    @Override
    public final Iterator iterator() {
        refreshDelegate();
        return new WrappedCollectionIterator(this);
    }

    @Override
    public final int size() {
        refreshDelegate();
        return delegate.size();
    }

    @Override
    public final boolean add(Object value) {
        refreshDelegate();
        // Checked before adding, so only the step from empty to non-empty inserts the delegate
        // into the map.
        boolean wasEmpty = delegate.isEmpty();
        boolean changed = delegate.add(value);
        if (changed) {
            // The owner's count moves only when add reports a change, so a duplicate rejected by a
            // Set delegate leaves it alone.
            MapMultimap.incrementSize(owner);
            if (wasEmpty) {
                putIntoMap();
            }
        }
        return changed;
    }

    /**
     * If this is not a subcollection, put the delegate into the owner's map under the key.
     *
     * <p>If this is a subcollection, let the parent do so.
     */
    public final void putIntoMap() {
        if (parent != null) {
            parent.putIntoMap();
        } else {
            owner.map.put(key, delegate);
        }
    }

    @Override
    public final boolean containsAll(Collection clazz) {
        refreshDelegate();
        return delegate.containsAll(clazz);
    }

    @Override
    public final boolean addAll(Collection collection) {
        // An empty argument returns false without refreshing or touching the map.
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size(); // calls refreshDelegate()
        boolean changed = delegate.addAll(collection);
        if (changed) {
            int newSize = delegate.size();
            // The change is measured, not assumed. With two elements, adding three to a List gives
            // 5 and adds 3; if a Set delegate already held one of them, the size becomes 4 and 2
            // is added.
            MapMultimap.addToSize(owner, newSize - oldSize);
            if (oldSize == 0) {
                putIntoMap();
            }
        }
        return changed;
    }

    @Override
    public final boolean contains(Object o) {
        refreshDelegate();
        return delegate.contains(o);
    }

    @Override
    public final boolean remove(Object o) {
        refreshDelegate();
        boolean changed = delegate.remove(o);
        if (changed) {
            MapMultimap.decrementSize(owner);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int oldSize = size(); // calls refreshDelegate()
        boolean changed = delegate.removeAll(collection);
        if (changed) {
            int newSize = delegate.size();
            // Here the difference is negative, so addToSize shrinks the owner's count; going from
            // 5 to 2 adds -3.
            MapMultimap.addToSize(owner, newSize - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        // There is no empty-argument shortcut here: an empty argument clears every value and
        // removes the key.
        int oldSize = size(); // calls refreshDelegate()
        boolean changed = delegate.retainAll(collection);
        if (changed) {
            int newSize = delegate.size();
            MapMultimap.addToSize(owner, newSize - oldSize);
            removeIfEmpty();
        }
        return changed;
    }

    @Override
    public final void clear() {
        int oldSize = size(); // calls refreshDelegate()
        // An already empty view returns early, leaving the owner's count and map untouched.
        if (oldSize == 0) {
            return;
        }
        delegate.clear();
        // The whole previous size is subtracted, then the now empty key is removed from the
        // owner's map.
        MapMultimap.subtractFromSize(owner, oldSize);
        removeIfEmpty();
    }
}
