package common.api.internal;

/**
 * The connection callback types of the older client API.
 */
public abstract class ApiClient {
    public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener
            extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
    }
}
