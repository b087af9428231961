package common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Every result carries a status, annotated as never null.
 */
public interface Result {
    /**
     * Returns the status associated with the result.
     */
    @NonNull
    Status getStatus();
}
