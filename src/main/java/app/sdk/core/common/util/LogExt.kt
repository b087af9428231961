package app.sdk.core.common.util

import app.util.LogUtil

/**
 * Log helpers of the sdk modules: each line goes out under the given tag, or under the simple
 * class name of the receiver when no tag is given.
 */
fun Any.logInfoTagged(tag: String?, msg: String?) {
    LogUtil.i(tag ?: javaClass.simpleName, msg ?: "")
}

fun Any.logDebugTagged(tag: String?, msg: String?) {
    LogUtil.d(tag ?: javaClass.simpleName, msg ?: "")
}
