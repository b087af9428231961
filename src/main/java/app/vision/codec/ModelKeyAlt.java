package app.vision.codec;

import androidx.annotation.Nullable;

/**
 * Final class with no fields that overrides both equals and hashCode.
 */
public final class ModelKeyAlt {
    @Override
    public final boolean equals(@Nullable Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
