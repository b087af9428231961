package app.core.feature.base.util

import app.util.LogUtil

/**
 * Logs [msg] under the simple class name of [obj].
 */
fun logInfo(obj: Any?, msg: String?) {
    LogUtil.i(obj?.javaClass?.simpleName ?: "null", msg ?: "")
}
