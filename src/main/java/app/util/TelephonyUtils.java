package app.util;

import android.content.Context;

/**
 * Telephony checks used by the phone login.
 */
public final class TelephonyUtils {
    public static final TelephonyUtils INSTANCE = new TelephonyUtils();

    private TelephonyUtils() {
    }

    /** False only when the SIM state is absent or unknown. */
    public boolean hasSimCard(Context context) {
        return DeviceInfo.Companion.hasSimCard(context);
    }
}
