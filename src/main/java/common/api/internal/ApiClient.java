package common.api.internal;

/**
 * The connection callback types of the older client API.
 */
public abstract class ApiClient {
    public interface ConnectionCallbacks extends common.api.internal.connection.ConnectionCallbacks {
    }

    public interface OnConnectionFailedListener
            extends common.api.internal.connection.OnConnectionFailedListener {
    }
}
