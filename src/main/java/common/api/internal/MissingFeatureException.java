/*
 * Signals an unsupported call caused by an absent required Feature, and keeps that feature public
 * for callers.
 */
package common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final Feature feature;

    public MissingFeatureException(@NonNull Feature feature) {
        this.feature = feature;
    }

    @Override
    @NonNull
    public String getMessage() {
        // A null feature gives "Missing null" rather than throwing.
        return "Missing " + String.valueOf(this.feature);
    }
}
