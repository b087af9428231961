package app.util

import android.content.Context

/**
 * Screen size and unit conversions for layouts built in code; the same measures as DeviceInfo.
 */
class BuyDialog {
    companion object {
        fun dpToPx(context: Context, dp: Float): Int = DeviceInfo.dpToPx(context, dp)

        fun spToPx(context: Context, sp: Float): Int = DeviceInfo.spToPx(context, sp)

        fun getScreenWidth(context: Context): Int = DeviceInfo.getScreenWidth(context)

        fun getScreenHeight(context: Context): Int = DeviceInfo.getScreenHeight(context)
    }
}
