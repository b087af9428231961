package dev.meet.core.user

import androidx.lifecycle.MutableLiveData
import com.melvalia.xmeet.bean.MeetUserShoowInfo

/**
 * A user whose chat the main screen should open; posting [jumpChatInfo] asks for it.
 */
class ChatJumpRepository private constructor() {
    val jumpChatInfo = MutableLiveData<MeetUserShoowInfo?>()

    companion object {
        private val lazyInstance by lazy { ChatJumpRepository() }

        @JvmStatic
        fun getInstance(): ChatJumpRepository = lazyInstance
    }
}
