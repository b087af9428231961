/*
 * Immutable options value copied from an OptionsBuilder, with equality over settings, enabled,
 * mode, minSize and maxSize.
 */
package app.vision.codec;

import androidx.annotation.Nullable;

import java.util.Arrays;

import app.chat.callback.RequestHelper;

public final class ModelOptions {
    public final ModelSource settings;
    public final Boolean enabled;
    public final ModelType mode;
    public final Integer minSize;
    public final Integer maxSize;

    public ModelOptions(OptionsBuilder builder) {
        this.settings = builder.settings;
        this.enabled = builder.enabled;
        this.mode = builder.mode;
        this.minSize = builder.minSize;
        this.maxSize = builder.maxSize;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if ((obj instanceof app.vision.codec.ModelOptions)) {
            ModelOptions other = (ModelOptions) obj;
            // Each field comparison goes through RequestHelper.equal; the boxed Integer and
            // Boolean fields may hold null.
            return RequestHelper.equal(this.settings, other.settings) && RequestHelper.equal(this.enabled, other.enabled) && RequestHelper.equal((Object) null, (Object) null) && RequestHelper.equal(this.mode, other.mode) && RequestHelper.equal(this.minSize, other.minSize) && RequestHelper.equal(this.maxSize, other.maxSize);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The array holds the five fields with a constant null in slot 2, so hashes depend on this
        // exact order; keep it aligned with equals when adding fields.
        return Arrays.hashCode(new Object[]{this.settings, this.enabled, null, this.mode, this.minSize, this.maxSize});
    }
}
