package common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

/**
 * A named, versioned feature a client needs from the service.
 */
public class CommentAreaCallback extends Feature {
    public CommentAreaCallback(@NonNull String name, long version) {
        super(name, version);
    }
}
