package app.core.feature.common

/** Shows a short toast from a screen (or any object with a context). */
fun Any.showToast(text: CharSequence?) = app.chat.callback.showToast(this, text)
