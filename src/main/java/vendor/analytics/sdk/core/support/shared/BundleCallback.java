package vendor.analytics.sdk.core.support.shared;

import android.os.Bundle;
import android.os.RemoteException;

/**
 * Receives the result of a measurement call as a bundle, the value under "r".
 */
public interface BundleCallback {
    void onResult(Bundle result) throws RemoteException;
}
