/*
 * Abstract base typed by a Result; it declares only a nested callback that receives a call's
 * Status.
 */
package common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {

    public interface StatusCallback {
        /**
         * @param status Call result.
         */
        void onStatus(@NonNull Status status);
    }

}
