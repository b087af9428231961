package common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class UnsuccessfulStatusException extends StatusException {
    /**
     * Creates a StatusException from the given status.
     */
    public UnsuccessfulStatusException(@NonNull Status status) {
        // Adds no state; the message and status come from StatusException.
        super(status);
    }
}
