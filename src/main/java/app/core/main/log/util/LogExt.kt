@file:JvmName("LogExt")

package app.core.main.log.util

import app.util.LogUtil

/** Logs the line under the tag, or under the simple class name of the object when none is given. */
fun log(obj: Any?, tag: String?, msg: String?) {
    LogUtil.i(tag ?: obj?.javaClass?.simpleName ?: "null", msg ?: "")
}
