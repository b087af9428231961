package common.api.client.callbacks;

import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Told the result of binding to the service.
 */
public interface ConnectionProgressCallbacks extends BaseGmsClient.ConnectionProgressReportCallbacks {
}
