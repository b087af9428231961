package app.chat.callback

/**
 * Cancel action of the chat's live-chat lock dialog. Cancelling keeps the chat locked: the dialog
 * closes itself and nothing else changes.
 */
object LiveChatLockAction : () -> Unit {
    override fun invoke() {
        app.util.Logger2.logInfo("about_chat", "live chat lock dialog cancelled")
    }
}
