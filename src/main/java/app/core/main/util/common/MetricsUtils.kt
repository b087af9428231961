package app.core.main.util.common

/**
 * dp to pixel conversions for the app's screen density, reached through an object.
 */
object MetricsUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Int = app.util.dpToPx(dp)

    @JvmStatic
    fun dpIntToPx(dp: Int): Int = app.util.dpIntToPx(dp)
}
