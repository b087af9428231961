package lib.app.core.framework.network.state;

import android.content.Context;

import app.core.common.lib.network.helper.NetworkHelper;

/**
 * The network state reported with the device info: its kind and whether a VPN is on.
 */
public final class NetworkInfo {
    private NetworkInfo() {
    }

    public static String getNetType(Context context) {
        return NetworkHelper.getNetType(context);
    }

    public static boolean isUsingVpn(Context context) {
        return NetworkHelper.isUsingVpn(context);
    }
}
