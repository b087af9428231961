package app.util

/**
 * The app's string [id]; the same as getAppString.
 */
fun appString(id: Int): String = getAppString(id)
