package app.vision.codec;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

/**
 * Entry set of an AsMap: its entries are read from the multimap and can't be changed one by one;
 * clear empties the multimap.
 */
public final class MapView<K, V> extends AbstractEntrySet<K, Collection<V>> {
    public final AsMap<K, V> map;

    public MapView(AsMap<K, V> map) {
        this.map = map;
    }

    @Override
    public Iterator<Map.Entry<K, Collection<V>>> iterator() {
        return Collections.unmodifiableMap(map.multimap.map).entrySet().iterator();
    }

    @Override
    public boolean contains(Object entry) {
        return map.multimap.map.entrySet().contains(entry);
    }
}
