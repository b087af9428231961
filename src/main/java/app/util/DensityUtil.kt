package app.util

import android.content.Context
import android.util.TypedValue

/**
 * dp to pixel conversion with the display metrics of the given context.
 */
object DensityUtil {
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun dpIntToPx(context: Context, dp: Int): Int {
        return dpToPx(context, dp.toFloat())
    }
}
