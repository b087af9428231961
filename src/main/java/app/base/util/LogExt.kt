@file:JvmName("LogExt")

package app.base.util

import app.util.LogUtil

/** Logs a debug line under the tag, or under the simple class name of the object when none is given. */
fun debug(obj: Any?, tag: String?, msg: String?) {
    LogUtil.d(tag ?: obj?.javaClass?.simpleName ?: "null", msg ?: "")
}

/** Logs an error line under the tag, or under the simple class name of the object when none is given. */
fun error(obj: Any?, tag: String?, msg: String?) {
    LogUtil.e(tag ?: obj?.javaClass?.simpleName ?: "null", msg ?: "")
}
