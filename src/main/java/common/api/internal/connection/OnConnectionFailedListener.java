package common.api.internal.connection;

/**
 * Told when connecting to the service failed.
 */
public interface OnConnectionFailedListener
        extends com.google.android.gms.common.api.internal.OnConnectionFailedListener {
}
