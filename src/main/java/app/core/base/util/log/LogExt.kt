package app.core.base.util.log

import app.util.LogUtil

/**
 * Log helpers of the statistics module: each line goes out under the given tag, or under the
 * simple class name of the object it is about when no tag is given.
 */
fun logInfoTagged(obj: Any?, tag: String?, msg: String?) {
    LogUtil.i(tag ?: obj?.javaClass?.simpleName ?: "null", msg ?: "")
}

fun logDebugTagged(obj: Any?, tag: String?, msg: String?) {
    LogUtil.d(tag ?: obj?.javaClass?.simpleName ?: "null", msg ?: "")
}
