/*
 * Declares EventKey, which supplies its own equals and hashCode overrides.
 */
package encoding.protobuf;

import androidx.annotation.Nullable;

public final class EventKey {
    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
