package dev.meet.core.user

import androidx.lifecycle.MutableLiveData
import com.melvalia.xmeet.bean.MeetUserShowInfo

/**
 * A user whose chat the main screen should open; posting [jumpChatInfo] asks for it.
 */
class ChatJumpRepository private constructor() {
    val jumpChatInfo = MutableLiveData<MeetUserShowInfo?>()

    companion object {
        private val lazyInstance by lazy { ChatJumpRepository() }

        @JvmStatic
        fun getInstance(): ChatJumpRepository = lazyInstance
    }
}
