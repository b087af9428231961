/*
 * Declares a final class with no fields that overrides equals and hashCode from Object.
 */
package encoding.protobuf;

import androidx.annotation.Nullable;

public final class IdentityValue {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
