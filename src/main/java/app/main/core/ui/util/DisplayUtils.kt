package app.main.core.ui.util

import android.content.Context
import app.util.DeviceInfo

/**
 * Screen measures for custom views: dp sizes as whole pixels.
 */
class DisplayUtils {
    companion object {
        @JvmStatic
        fun dpToPx(context: Context, dp: Float): Int = DeviceInfo.dpToPx(context, dp)
    }
}
