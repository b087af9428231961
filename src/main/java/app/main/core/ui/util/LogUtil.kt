package app.main.core.ui.util

/**
 * Log lines of the profile editor, by tag.
 */
object LogUtil {
    @JvmStatic
    fun log(tag: String, msg: String) = app.util.LogUtil.i(tag, msg)
}
