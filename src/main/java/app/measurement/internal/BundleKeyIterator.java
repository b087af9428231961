/*
 * Iterates over the key names of an EventParams bundle, taking the key-set iterator once at
 * construction. Removal always throws UnsupportedOperationException, so callers cannot change the
 * bundle through this iterator.
 */
package app.measurement.internal;

import java.util.Iterator;

public final class BundleKeyIterator implements Iterator {
    public final EventParams params;
    public final Iterator keys;

    public BundleKeyIterator(EventParams params) {
        this.params = params;
        this.keys = params.values.keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.keys.hasNext();
    }

    @Override
    public final String next() {
        return (String) this.keys.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
