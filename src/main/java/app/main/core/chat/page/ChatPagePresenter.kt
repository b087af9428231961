package app.main.core.chat.page

import androidx.lifecycle.LiveData
import com.melvalia.xmeet.im.message.bean.FileMessage

/**
 * The chat page's loading steps, called by the chat screen on its presenter: the peer to chat
 * with, older history, the per-conversation settings and the peer's private videos.
 */
interface ChatPagePresenter {
    /** Where the chat was opened from, one of the screen's FROM_ constants. */
    fun setOpenFrom(from: String)

    /** Binds the chat to the peer and starts loading the peer, the history and the settings. */
    fun initPeer(peerId: String)

    /** Loads the page of messages older than the oldest one shown. */
    fun loadMoreHistory()

    /** Loads the free-chat setting of this conversation. */
    fun loadChatSettings()

    /** Collects the peer's private videos from the messages loaded so far. */
    fun loadPrivateVideo()

    fun getPrivateVideoList(): LiveData<List<FileMessage>>
}
