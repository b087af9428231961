package app.util

/**
 * [formatFloat] as an extension, the form the Kotlin views call.
 */
fun Float.formatFloat(): String = formatFloat(this)
