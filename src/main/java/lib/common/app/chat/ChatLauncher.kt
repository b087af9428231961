package lib.common.app.chat

import android.content.Context
import app.chat.callback.ChatStarter
import app.ui.base.BaseActivity
import d.Ooo.OO.track.BaseTrackData

/**
 * Opens the chat with a user from the moment screens.
 */
object ChatLauncher {
    /**
     * userId is the peer's id as text ("assistant_prod" for the official assistant); from names
     * the entry for statistics.
     */
    @JvmStatic
    fun openChat(activity: BaseActivity, userId: String, from: String, avatar: String, nickname: String, requestCode: Int) =
        ChatStarter.INSTANCE.openChat(activity, userId, from, avatar, nickname, requestCode, false, true)
}

fun Context.showToast(text: CharSequence?) = app.chat.callback.showToast(this, text)

fun Context.showToast(resId: Int) = app.chat.callback.showToast(this, resId)

fun trackEvent(data: BaseTrackData) = app.chat.callback.trackEvent(data)
