package app.core.main.base.util

import app.util.LogUtil

/** Logs the line under the tag, or under the simple class name of the receiver when none is given. */
fun Any.logInfoTagged(tag: String?, msg: String?) {
    LogUtil.i(tag ?: javaClass.simpleName, msg ?: "")
}
