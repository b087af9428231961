package app.util

import android.content.Context

/** Screen measures for views animated in code; the same measures as DeviceInfo. */
object ScreenUtils {
    fun getScreenWidth(context: Context): Int = DeviceInfo.getScreenWidth(context)
}
