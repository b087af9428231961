/*
 * Final class whose only declared members are overrides of equals and hashCode.
 */
package app.vision.codec;

import androidx.annotation.Nullable;

public final class EqualityStubOne {

    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
