package common.api.internal;

import androidx.annotation.NonNull;

/**
 * Receives a non-null result of the bound result type R.
 */
public interface ResultCallback<R extends Result> {
    /**
     * Called with the retrieved result.
     */
    void onResult(@NonNull R result);
}
