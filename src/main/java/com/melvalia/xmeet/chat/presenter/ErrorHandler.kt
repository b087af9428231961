/*
 * Answers any error by reporting failure with no result to the callback; the message text is
 * ignored.
 */
package com.melvalia.xmeet.chat.presenter

class ErrorHandler(
    private val callback: (Boolean, String?) -> Unit,
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        callback.invoke(false, null)
    }
}
