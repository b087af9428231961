/*
 * Base multimap that keeps one collection per key in a backing map and tracks the total value
 * count in totalSize. For a new key, put creates a collection through createCollection. totalSize
 * grows only when a value is actually added, and static helpers let other code adjust the count
 * directly.
 */
package app.vision.codec;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public abstract class MapMultimap<K, V> extends BaseMultimap<K, V> implements Serializable {
    public transient Map<K, Collection<V>> map;
    public transient int totalSize;

    public MapMultimap(Map<K, Collection<V>> map) {
        if (!map.isEmpty()) {
            // The map must start empty so that totalSize, which begins at 0, matches its contents.
            throw new IllegalArgumentException();
        }
        this.map = map;
    }

    @Override
    public final boolean put(@NullableDecl K key, @NullableDecl V value) {
        Collection<V> collection = (Collection) this.map.get(key);
        if (collection == null) {
            Collection createCollection = createCollection();
            // The key is stored only after the first add succeeds, so put never leaves a key
            // mapped to an empty collection.
            if (createCollection.add(value)) {
                this.totalSize++;
                this.map.put(key, createCollection);
                return true;
            }
            throw new AssertionError("New Collection violated the Collection spec");
        } else if (!collection.add(value)) {
            return false;
        } else {
            this.totalSize++;
            return true;
        }
    }

    public static int addToSize(app.vision.codec.MapMultimap multimap, int amount) {
        multimap.totalSize += amount;
        return multimap.totalSize;
    }

    public static int subtractFromSize(app.vision.codec.MapMultimap multimap, int amount) {
        multimap.totalSize -= amount;
        return multimap.totalSize;
    }

    /**
     * Returns the count before the change: at 5 it returns 5 and leaves 4. incrementSize mirrors
     * this, while addToSize and subtractFromSize return the new count.
     */
    public static int decrementSize(app.vision.codec.MapMultimap multimap) {
        int counter = multimap.totalSize;
        multimap.totalSize = counter - 1;
        return counter;
    }

    public static int incrementSize(app.vision.codec.MapMultimap multimap) {
        int counter = multimap.totalSize;
        multimap.totalSize = counter + 1;
        return counter;
    }

    public abstract Collection<V> createCollection();

    public abstract Collection<V> wrapCollection(@NullableDecl K k, Collection<V> collection);
}
