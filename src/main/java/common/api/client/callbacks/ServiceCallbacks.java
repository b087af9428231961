package common.api.client.callbacks;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Told when the client has signed out of the service.
 */
public interface ServiceCallbacks extends BaseGmsClient.SignOutCallbacks {
}
