package dev.meet.core.main.ui.tasks

import androidx.lifecycle.Observer
import app.chat.callback.ChatStarter
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import dev.meet.core.user.ChatJumpRepository

/**
 * Opens the chat with a recommended user posted to ChatJumpRepository, once: the request is
 * cleared after it is handled.
 */
class RecommendNewObserver(private val activity: MeetMainActtivity) : Observer<MeetUserShoowInfo?> {
    override fun onChanged(value: MeetUserShoowInfo?) {
        val user = value ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        ChatJumpRepository.getInstance().jumpChatInfo.value = null
        ChatStarter.INSTANCE.openChat(activity, user.userId.toString(), "FROM_RECOMMEND", user.avatar, user.nickname, 0, true, false)
    }
}
