package app.meet.main.common

import app.chat.callback.ChatStarter
import app.ui.base.BaseActivity

/**
 * Opens the chat with another user from a screen of the app, the way every entry to a chat does.
 */
object AppSession {
    fun startChat(
        activity: BaseActivity,
        userId: String,
        from: String,
        faceUrl: String?,
        name: String?,
        requestCode: Int,
        recommend: Boolean
    ) {
        ChatStarter.INSTANCE.openChat(activity, userId, from, faceUrl, name, requestCode, recommend, false)
    }

    /** The kind of the open chat (by the two users' genders), as ChatStarter last measured it. */
    fun getSessionType(): Int = ChatStarter.INSTANCE.getSessionType()
}
