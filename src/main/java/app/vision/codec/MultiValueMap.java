package app.vision.codec;

import java.util.List;
import java.util.Set;

/**
 * Map from each key to the list of values put under it, in the order they were put.
 */
public interface MultiValueMap<K, V> {
    boolean put(K key, V value);

    Set<K> keys();

    /**
     * The key's values; an empty list for a key with none.
     */
    List<V> get(K key);
}
