package app.main.module.log.util

import app.util.LogUtil

/**
 * Logs [msg] under [tag], or under the simple class name of [obj] when no tag is given.
 */
fun logInfoTagged(obj: Any?, tag: String?, msg: String?) {
    LogUtil.i(tag ?: obj?.javaClass?.simpleName ?: "null", msg ?: "")
}
