package app.vision.codec;

import androidx.annotation.Nullable;

/**
 * Final class that overrides equals and hashCode and declares no fields.
 */
public final class ModelKey2 {
    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
