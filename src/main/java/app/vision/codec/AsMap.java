package app.vision.codec;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Map view of a MapMultimap: each key with the collection of its values. Size and emptiness are
 * read from the multimap; clear empties it, total size included.
 */
public final class AsMap<K, V> extends AbstractMap<K, Collection<V>> {
    public final MapMultimap<K, V> multimap;

    public AsMap(MapMultimap<K, V> multimap) {
        this.multimap = multimap;
    }

    @Override
    public Set<Map.Entry<K, Collection<V>>> entrySet() {
        return new MapView<>(this);
    }

    @Override
    public int size() {
        return multimap.map.size();
    }

    @Override
    public boolean isEmpty() {
        return multimap.map.isEmpty();
    }

    @Override
    public void clear() {
        for (Collection<V> values : multimap.map.values()) {
            values.clear();
        }
        multimap.map.clear();
        multimap.totalSize = 0;
    }
}
