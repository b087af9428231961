/*
 * Collection view of a map's keys. Iteration, contains, isEmpty and size all read the wrapped map,
 * so the view reflects later changes to it.
 */
package app.vision.codec;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public class MapKeySet<K, V> extends AbstractCollectionView<K> {
    public final Map<K, V> map;

    public MapKeySet(Map<K, V> map) {
        // A null map is rejected here with NullPointerException.
        this.map = Objects.requireNonNull(map);
    }

    @Override
    public Iterator<K> iterator() {
        return map.keySet().iterator();
    }

    @Override
    public final boolean contains(Object obj) {
        return map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final int size() {
        return map.size();
    }
}
