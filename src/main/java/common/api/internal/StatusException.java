package common.api.internal;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception {

    @Deprecated
    @NonNull
    public final Status status;

    public StatusException(@NonNull Status status) {
        // A null status throws here before the field is set. When the status message is null, the
        // message ends right after the colon.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() == null ? "" : status.getStatusMessage()));
        this.status = status;
    }
}
