package account.session.device;

import android.content.Context;

import app.network.util.NetworkUtil;

/**
 * The device facts of the account service's device record that the app already knows elsewhere:
 * the country, the network type and the app's channel.
 */
public final class DeviceInfoSource {

    public static final DeviceInfoSource INSTANCE = new DeviceInfoSource();

    /** The country the app reports for this device (SIM, saved phone, geo, then locale country). */
    public final String getCountryCode(Context context) {
        return app.util.DeviceInfo.Companion.getCountryCode(context);
    }

    /** "wifi", "cellular", "ethernet", "other" or "none". */
    public final String getNetworkType2(Context context) {
        return NetworkUtil.getNetworkType(context);
    }

    /** The app's channel id, the same one its requests to the app server carry ("1"). */
    public final String getAccountChannel(Context context) {
        return "1";
    }
}
