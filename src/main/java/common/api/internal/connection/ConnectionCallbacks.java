package common.api.internal.connection;

/**
 * Told when the client connects to the service or the connection is suspended.
 */
public interface ConnectionCallbacks extends com.google.android.gms.common.api.internal.ConnectionCallbacks {
}
