/*
 * Passes status bar height and dp-to-pixel requests straight on to DeviceInfo, using the caller's
 * context.
 */
package app.feature.core.common.util

import android.content.Context
import app.util.DeviceInfo

/**
 * Screen measures for layout code.
 */
object DisplayUtils {
    fun getStatusBarHeight(context: Context): Int = DeviceInfo.getStatusBarHeight(context)

    fun dp2px(context: Context, dp: Float): Int = DeviceInfo.dpToPx(context, dp)
}
