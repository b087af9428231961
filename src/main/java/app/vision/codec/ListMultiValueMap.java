package app.vision.codec;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Multimap keeping each key's values in a list, keys in the order first put. The key set is
 * read-only; get gives a copy of the key's values.
 */
public final class ListMultiValueMap<K, V> extends MapMultimap<K, V> implements MultiValueMap<K, V> {

    public ListMultiValueMap() {
        super(new LinkedHashMap<>());
    }

    @Override
    public Collection<V> createCollection() {
        return new ArrayList<>();
    }

    @Override
    public Collection<V> wrapCollection(K key, Collection<V> collection) {
        return new WrappedCollection(this, key, collection, null);
    }

    @Override
    public Map<K, Collection<V>> asMap() {
        return new AsMap<>(this);
    }

    @Override
    public Set<K> keySet() {
        return Collections.unmodifiableSet(map.keySet());
    }

    @Override
    public Set<K> keys() {
        return keySet();
    }

    @Override
    public List<V> get(K key) {
        Collection<V> values = map.get(key);
        return values == null ? new ArrayList<>() : new ArrayList<>(values);
    }
}
