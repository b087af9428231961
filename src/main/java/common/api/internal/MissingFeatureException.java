package common.api.internal;

import androidx.annotation.NonNull;

import common.api.CommentAreaCallback;

public final class MissingFeatureException extends UnsupportedOperationException {
    public final CommentAreaCallback feature;

    public MissingFeatureException(@NonNull CommentAreaCallback feature) {
        this.feature = feature;
    }

    @Override
    @NonNull
    public String getMessage() {
        // String.valueOf tolerates null, so a null feature gives "Missing null".
        return "Missing " + String.valueOf(this.feature);
    }
}
