/*
 * Abstract Map.Entry whose equals, hashCode and toString are built only from getKey and getValue,
 * so subclasses supply just those two.
 */
package app.vision.codec;

import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import app.common.view.CommonHelpers;
import com.google.common.base.Objects;

public abstract class EntryBase<K, V> implements Map.Entry<K, V> {
    @Override
    public final boolean equals(@NullableDecl Object object) {
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            // Any Map.Entry with null-safe equal key and value matches, whatever its concrete
            // class.
            if (Objects.equal(getKey(), entry.getKey()) && Objects.equal(getValue(), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        K key = getKey();
        V value = getValue();
        // This follows the Map.Entry formula, with a null key or value counting as 0; key "a"
        // (hash 97) with a null value gives 97 ^ 0 = 97.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(getKey());
        String valueOf2 = String.valueOf(getValue());
        // Capacity covers both texts plus one for the "=" separator.
        StringBuilder sb = new StringBuilder(valueOf2.length() + valueOf.length() + 1);
        return CommonHelpers.appendThreeStrings(sb, valueOf, "=", valueOf2);
    }

    @Override
    public abstract K getKey();

    @Override
    public abstract V getValue();
}
