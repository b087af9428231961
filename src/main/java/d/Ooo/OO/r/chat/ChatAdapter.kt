package d.Ooo.OO.r.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.view.CommonHelpers
import app.shared.core.chat.helper.GifUrlLoader
import app.util.DeviceInfo
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage

/**
 * Message list of the chat page. One row per IMMessage, typed by message kind and side; each row
 * is a [ChatContentListViewHolder] that binds the message and routes its taps to [listener].
 */
class ChatAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What a tap on a row asks of the chat page. */
    interface Listener {
        fun onCallClick()
        fun onAvatarTap()
        fun onGiftDecline(customMessage: CustomMessage)
        fun onGiftOpen(customMessage: CustomMessage)
        fun onGiftAccept(customMessage: CustomMessage)
        fun onSoundClick(soundMessage: SoundMessage)
        fun onLoadMore()
        fun onInviteDecision(entrance: Int)
        fun onGiftCollect(customMessage: CustomMessage, customMessage2: CustomMessage?)
        fun onReplyClick(iMMessage: IMMessage, giftName: String, giftId: Int)
        fun onMessageStatusClick(iMMessage: IMMessage)
        fun onReport()
        fun onRechargeClick()
        fun onProfileClick()
        fun onImageClick(imageMessage: ImageMessage)
        fun onPostClick()
        fun onGiftCount(type: Int)
        fun onGuideClick()
        fun onMessageRetry(iMMessage: IMMessage)
        fun onFileClick(fileMessage: FileMessage)
        fun onShowGiftPoints(points: Float, sum: Int, giftId: Int, flag: Boolean)
        fun onTranslate(msgId: String, originalText: String, onTranslateFinish: (Boolean, String) -> Unit)
        fun onSendTipGift(iMMessage: IMMessage, giftName: String, giftId: Int)
        fun onTaskClick(taskCode: String, taskValue: Long)
        fun onSendOtherGift(iMMessage: IMMessage, giftName: String, giftId: Int)
        fun onAgoraRequestDeal(customMessage: CustomMessage)
        fun onRelationshipClick()
        fun onShowTranslateMenu(translated: Boolean, anchorView: View, onTranslateClick: () -> Unit)
        fun onReadClick()
        fun onVoiceCallClick()

        // The names the row handlers use for the actions above.
        fun onLongPress(translated: Boolean, anchorView: View, onTranslateClick: () -> Unit) =
            onShowTranslateMenu(translated, anchorView, onTranslateClick)

        fun onGiftPointsClick(points: Float, sum: Int, giftId: Int, flag: Boolean) =
            onShowGiftPoints(points, sum, giftId, flag)

        /** Declining a call invite. */
        fun onGiftView(customMessage: CustomMessage) = onAgoraRequestDeal(customMessage)

        /** Accepting a call invite: the call starts. */
        fun onInviteCall(customMessage: CustomMessage) = onGiftOpen(customMessage)

        fun onInvite(iMMessage: IMMessage, giftName: String, giftId: Int) = onSendTipGift(iMMessage, giftName, giftId)

        fun onRecall(iMMessage: IMMessage, giftName: String, giftId: Int) = onSendOtherGift(iMMessage, giftName, giftId)

        fun onMeetRequest(msgId: String, originalText: String, onTranslateFinish: (Boolean, String) -> Unit) =
            onTranslate(msgId, originalText, onTranslateFinish)

        /** A voice call back from a call record row. */
        fun onClose() = onVoiceCallClick()

        /** Loads the older messages again. */
        fun onRetry() = onLoadMore()
    }

    /** The page's implementation of [Listener]. */
    interface ChatActionListener : Listener

    /** A task link inside a message text: its command and link id. */
    interface TaskLinkListener {
        fun onTaskLink(command: String, linkId: String)
    }

    @JvmField var listener: ChatActionListener? = null
    @JvmField var messages = ArrayList<IMMessage>()

    /** The peer's profile and name, shown on incoming rows. */
    var userInfo: LikeUserPrevviewInfo? = null
    var userName: String = ""
    /** The chat's role, "TYPE_INITIATOR" or "TYPE_REPLY". */
    var chatStatus: String? = null
    var partnerId: String = ""
    var moment: MeetMomentReesponse? = null
    var relationship = 0f
    var pointsReceived = 0f
    var minMoneyPoints = 20
    var maxMoneyPoints = 40
    var giftFilterOn = false
    var hasTrailingCard = false
    var isAssistantChat = false
    var isAgoreChat = false
    var isCustomerChat = false
    var isCustomerServiceAccount = false
    @JvmField var backgroundPath: String? = null
    @JvmField var decorationPath: String? = null
    var gifUrlLoader: GifUrlLoader? = null

    /** Avatars: the user's own and the peer's (a url, or a drawable for the service accounts). */
    var selfAvatar: Any = ""
    var otherAvatar: Any = ""
    /** Space kept under the last row, for the panels shown over the list's bottom. */
    var bottomMargin = 0
        set(margin) {
            field = margin
            if (messages.isNotEmpty()) notifyItemChanged(messages.size - 1)
        }
    var offset = 0
        set(value) {
            field = value
            if (messages.isNotEmpty()) notifyItemChanged(messages.size - 1)
        }

    fun setAvatarModel(avatar: String) {
        otherAvatar = avatar
    }

    fun setOtherAvatar(avatar: Int) {
        otherAvatar = avatar
    }

    fun setOtherAvatar(avatar: String) {
        otherAvatar = avatar
    }

    /** Puts [older] before the messages shown. */
    fun addAll(older: List<IMMessage>) {
        messages.addAll(0, older)
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int {
        val m = messages[position]
        return when (m.messageType) {
            0 -> if (m.isSelf) SELF_TEXT else OTHER_TEXT
            1 -> if (m.isSelf) SELF_IMAGE else OTHER_IMAGE
            2 -> if (m.isSelf) SELF_SOUND else OTHER_SOUND
            4 -> if (m.isSelf) SELF_FILE else OTHER_FILE
            8 -> if (m is CustomMessage && (m.gift != null || m.inst == CustomMessage.INST_REQUEST_GLFT || m.inst == CustomMessage.INST_CARD)) {
                if (m.isSelf) SELF_CUSTOM else OTHER_CUSTOM
            } else NOTICE
            else -> NOTICE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = when (viewType) {
            SELF_TEXT -> R.layout.hv
            OTHER_TEXT -> R.layout.hu
            SELF_IMAGE -> R.layout.hq
            OTHER_IMAGE -> R.layout.hp
            SELF_SOUND -> R.layout.i2
            OTHER_SOUND -> R.layout.i1
            SELF_FILE -> R.layout.hl
            OTHER_FILE -> R.layout.hk
            SELF_CUSTOM -> R.layout.hc
            OTHER_CUSTOM -> R.layout.hb
            else -> return ChatContentListViewHolder(this, viewType, View(parent.context))
        }
        // Each row is the l6 wrapper holding the type's layout, full width with 10dp sides.
        val root = LayoutInflater.from(parent.context).inflate(R.layout.l6, parent, false) as LinearLayout
        val content = CommonHelpers.inflateView(parent, layout, null)
        val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        params.marginStart = DeviceInfo.dpToPx(parent.context, 10f)
        params.marginEnd = DeviceInfo.dpToPx(parent.context, 10f)
        params.bottomMargin = DeviceInfo.dpToPx(parent.context, 5f)
        content.layoutParams = params
        root.addView(content)
        return ChatContentListViewHolder(this, viewType, root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ChatContentListViewHolder
        holder.bind(messages[position], position)
        // The last row keeps room for the panels over the list's bottom.
        val params = holder.itemView.layoutParams as? RecyclerView.LayoutParams ?: return
        params.bottomMargin = if (position == messages.size - 1) bottomMargin + offset else 0
        holder.itemView.layoutParams = params
    }

    companion object {
        const val SELF_TEXT = 1
        const val OTHER_TEXT = 2
        const val SELF_IMAGE = 3
        const val OTHER_IMAGE = 4
        const val SELF_SOUND = 5
        const val OTHER_SOUND = 6
        const val SELF_CUSTOM = 7
        const val OTHER_CUSTOM = 8
        const val SELF_FILE = 9
        const val OTHER_FILE = 10
        /** Notices, time markers and custom messages without a gift: no content row. */
        const val NOTICE = 11
    }
}
