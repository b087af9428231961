/*
 * Minimal multimap contract: add a key-value pair, view the keys, or view all values grouped per
 * key.
 */
package app.vision.codec;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public interface Multimap<K, V> {
    Map<K, Collection<V>> asMap();

    boolean put(@NullableDecl K k, @NullableDecl V v);

    Set<K> keySet();
}
