package app.main.core.ui.util

/** Logs the line under the simple class name of the object. */
fun logInfo(obj: Any?, msg: String?) = app.util.logInfo(obj, msg)
