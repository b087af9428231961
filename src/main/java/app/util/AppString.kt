@file:JvmName("ViewExtKt")
@file:JvmMultifileClass

package app.util

/**
 * The app's string [id]; the same as getAppString.
 */
fun appString(id: Int): String = getAppString(id)
