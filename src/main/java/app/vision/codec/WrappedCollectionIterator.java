/*
 * Iterator over a WrappedCollection that remembers which delegate collection it started on. Each
 * hasNext and next refreshes the wrapper and throws ConcurrentModificationException if the wrapper
 * now holds a different collection. Removal goes through the underlying iterator, then decrements
 * the owner's size and drops the key once the collection is empty.
 */
package app.vision.codec;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

public class WrappedCollectionIterator implements Iterator {

    public final WrappedCollection wrapper;
    public final Collection collection; // for detecting concurrent modification
    public final Iterator delegate;

    public WrappedCollectionIterator(WrappedCollection wrapper) {
        this.wrapper = wrapper;
        this.collection = wrapper.delegate;
        this.delegate =
                collection instanceof List
                        ? ((List) collection).listIterator()
                        : collection.iterator();
    }

    /**
     * Lets the caller supply its own iterator over the wrapper's current delegate instead of
     * creating one here.
     */
    public WrappedCollectionIterator(WrappedCollection wrapper, Iterator delegateIterator) {
        this.wrapper = wrapper;
        this.collection = wrapper.delegate;
        this.delegate = delegateIterator;
    }

    /** If the delegate changed since the iterator was created, the iterator is no longer valid. */
    public final void validateIterator() {
        // Refreshing first lets an empty root view rebind to a newly stored collection, which this
        // iterator then reports as a modification.
        wrapper.refreshDelegate();
        if (wrapper.delegate != collection) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        validateIterator();
        return delegate.hasNext();
    }

    @Override
    public final Object next() {
        validateIterator();
        return delegate.next();
    }

    // No support for {@link Iterator#remove} unless the delegate collection supports it.
    @Override
    public final void remove() {
        // If next has not been called, the delegate's remove throws before the owner's count is
        // decremented, so the count stays consistent.
        delegate.remove();
        MapMultimap.decrementSize(wrapper.owner);
        wrapper.removeIfEmpty();
    }
}
