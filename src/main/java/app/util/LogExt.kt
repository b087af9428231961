@file:JvmName("ViewExtKt")
@file:JvmMultifileClass

package app.util

/**
 * Log helpers; in Java they are ViewExtKt.logInfo(obj, msg) and so on. Without a tag the line is
 * tagged with the simple class name of the object it is about (the receiver, or the first
 * argument).
 */
internal fun tagOf(obj: Any?): String {
    if (obj == null) {
        return "null"
    }
    val name = obj.javaClass.simpleName
    return if (name.isEmpty()) obj.javaClass.name else name
}

fun Any.logInfo(msg: String?) {
    LogUtil.i(tagOf(this), msg ?: "")
}

@JvmName("logInfoFor")
fun logInfo(obj: Any?, msg: String?) {
    LogUtil.i(tagOf(obj), msg ?: "")
}

fun Any.logInfoTagged(tag: String?, msg: String?) {
    LogUtil.i(tag ?: tagOf(this), msg ?: "")
}

@JvmName("logInfoTaggedFor")
fun logInfoTagged(obj: Any?, tag: String?, msg: String?) {
    LogUtil.i(tag ?: tagOf(obj), msg ?: "")
}

fun Any.logDebug(msg: String?) {
    LogUtil.d(tagOf(this), msg ?: "")
}

@JvmName("logDebugFor")
fun logDebug(obj: Any?, msg: String?) {
    LogUtil.d(tagOf(obj), msg ?: "")
}

fun Any.logDebugTagged(tag: String?, msg: String?) {
    LogUtil.d(tag ?: tagOf(this), msg ?: "")
}

@JvmName("logDebugTaggedFor")
fun logDebugTagged(obj: Any?, tag: String?, msg: String?) {
    LogUtil.d(tag ?: tagOf(obj), msg ?: "")
}

fun Any.logError(msg: String?) {
    LogUtil.e(tagOf(this), msg ?: "")
}

fun Any.log(msg: String?) {
    LogUtil.d(tagOf(this), msg ?: "")
}

fun Any.logWithTag(tag: String?, msg: String?) {
    LogUtil.d(tag ?: tagOf(this), msg ?: "")
}
