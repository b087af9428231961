package app.client.main.decoration

import app.chat.callback.showToast
import app.util.logInfo

/**
 * A wear or take-off request failed: the worn dress stays as it was, and the server's message is
 * shown to the user.
 */
object WearDressFailure : (Int, String) -> Unit {
    override fun invoke(code: Int, message: String) {
        logInfo(this, "wear dress failed: $code $message")
        showToast(null, message)
    }
}
