package app.util

/** Stores the value in the app's preferences under this key, as PrefDelegate does. */
fun <T> String.setPref(value: T) = PrefDelegate(this, value).put(this, value)
