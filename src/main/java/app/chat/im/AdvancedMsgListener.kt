/*
 * One instance, created lazily by the companion, sits between the IM SDK and the app. SDK
 * callbacks are converted with MessageConverter and passed to a copy-on-write list of receipt
 * listeners. Outgoing messages pass through outgoing(), which stamps the sender's details and
 * builds the SDK message. sendMessage builds that SDK message again just before sending and maps a
 * priority string onto SDK levels. History and profile requests relay the SDK's value callbacks to
 * the app's callbacks, and a null error text is passed on as an empty string.
 */
package app.chat.im

import app.im.api.IMService
import app.im.api.MessageSender
import app.im.converter.MessageConverter
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.MessageReceipt
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's side of the IM message stream: turns what the SDK reports into [IMMessage]s for the
 * registered listeners, and builds, sends and loads messages for the app.
 *
 * Listener calls: onMessageRevoked for a new message, onMessageDeleted for a message the sender
 * took back (by id), onReadReceipts for read receipts.
 */
class AdvancedMsgListener private constructor() : V2TIMAdvancedMsgListener(), MessageSender {

    /**
     * Copy-on-write, so each dispatch loop walks a snapshot, and a listener that adds or removes
     * itself during a callback does not disturb the loop.
     */
    private val listeners = CopyOnWriteArrayList<MessageSender.ReceiptListener>()

    fun addListener(listener: MessageSender.ReceiptListener) {
        // Registering the same listener again does nothing, so a listener gets each event once.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: MessageSender.ReceiptListener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener)
    }

    /**
     * Both MessageSender entry points go through addListener and removeListener, so they share the
     * duplicate check.
     */
    override fun addReceiptListener(listener: MessageSender.ReceiptListener) = addListener(listener)

    override fun removeReceiptListener(listener: MessageSender.ReceiptListener) = removeListener(listener)

    // ---- from the SDK --------------------------------------------------------------------------

    override fun onRecvNewMessage(msg: V2TIMMessage?) {
        // A message the converter returns as null is dropped: neither the listeners nor the event
        // center see it.
        val message = MessageConverter.fromV2TIMMessage(msg) ?: return
        for (listener in listeners) listener.onMessageRevoked(message)
        // Screens watching for arriving messages (the chat's gift panel) read the latest one here.
        app.shared.core.event.center.MessageEventCenter.getInstance().event.postValue(message)
    }

    override fun onRecvC2CReadReceipt(receiptList: List<V2TIMMessageReceipt>?) {
        // A null list returns before any listener is called; each receipt keeps only the user id
        // and the timestamp.
        val receipts = (receiptList ?: return).map { r ->
            MessageReceipt().apply {
                setUserID(r.userID)
                setTimestamp(r.timestamp)
            }
        }
        // Every listener gets the same converted list, in the order the listeners were registered.
        for (listener in listeners) listener.onReadReceipts(receipts)
    }

    override fun onRecvMessageRevoked(msgID: String?) {
        // A null id is ignored; listeners get only the id, not a message object.
        val id = msgID ?: return
        for (listener in listeners) listener.onMessageDeleted(id)
    }

    // ---- building messages ---------------------------------------------------------------------

    /** A message from this user: the sender's own details (SelfUserInfo: name, level, worn decorations, ...) go with it. */
    private fun <T : IMMessage> outgoing(message: T): T {
        // Sender details and flags are set first, and the SDK message is built last, so it carries
        // every field set before it.
        app.im.user.SelfUserInfo.INSTANCE.fillSelfInfo(message)
        message.isSelf = true
        message.sender = ImManager.currentUserId
        // Seconds, not milliseconds: for example, 1,234,567 ms becomes 1,234.
        message.timestamp = System.currentTimeMillis() / 1000
        message.originMessage = MessageConverter.toV2TIMMessage(message)
        // The id is taken from the built SDK message when it has one; otherwise msgID keeps its
        // earlier value.
        message.originMessage?.msgID?.let { message.msgID = it }
        return message
    }

    override fun createTextMessage(text: String): TextMessage = outgoing(TextMessage().apply { setText(text) })

    override fun createImageMessage(filePath: String): ImageMessage = outgoing(ImageMessage().apply { setOriginPath(filePath) })

    override fun createSoundMessage(filePath: String, duration: Int): SoundMessage = outgoing(SoundMessage().apply {
        setOriginPath(filePath)
        setDuration(duration)
    })

    override fun createCustomMessage(bytes: ByteArray): CustomMessage = outgoing(CustomMessage().apply { data = bytes })

    /**
     * A media file sent as a file message: [fileType] "1" photo or "2" video, whether it is
     * private or paid, the gift that unlocks it, and its size and length.
     */
    override fun createFileMessage(
        path: String, fileName: String, fileType: String, isPrivate: Boolean, paid: Boolean,
        giftId: String, giftSum: String, width: Int, height: Int, duration: Long,
    ): FileMessage = outgoing(FileMessage().apply {
        originPath = path
        filePath = path
        filename = fileName
        this.fileType = fileType
        private = isPrivate
        filePaid = paid
        this.giftId = giftId
        this.giftSum = giftSum
        this.width = width
        this.height = height
        this.duration = duration
        // Runs after every field above is set and before outgoing() converts the message.
        extToJson()
    })

    // ---- sending and loading -------------------------------------------------------------------

    override fun sendMessage(message: IMMessage, userId: String?, groupId: String?, priority: String?, listener: MessageSender.SendListener?) {
        // The SDK message is made again from the message as it is now: fields set after it was
        // created (paid, relation, ext ...) go out with it, under the id it now has.
        val origin = MessageConverter.toV2TIMMessage(message)?.also {
            // If conversion returns null, the SDK message made at creation is sent instead, and
            // msgID is left as it was.
            message.originMessage = it
            message.msgID = it.msgID
        } ?: message.originMessage
        // Matching is case-sensitive: null, "HIGH" or any other string sends at normal priority.
        val level = when (priority) {
            "high" -> V2TIMMessage.V2TIM_PRIORITY_HIGH
            "low" -> V2TIMMessage.V2TIM_PRIORITY_LOW
            else -> V2TIMMessage.V2TIM_PRIORITY_NORMAL
        }
        // Positional SDK arguments: the receiving user, the group, the priority, online-only off
        // and no offline push info.
        V2TIMManager.getMessageManager().sendMessage(origin, userId, groupId, level, false, null,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) {
                    listener?.onProgress(progress)
                }

                override fun onSuccess(sent: V2TIMMessage?) {
                    // The status is set on the caller's object, even when the listener receives a
                    // freshly converted copy.
                    message.status = IMMessage.MSG_STATUS_SEND_SUCC
                    // Falls back to the caller's message when the SDK returns null or the returned
                    // message does not convert.
                    val result = MessageConverter.fromV2TIMMessage(sent) ?: message
                    listener?.onSent(result)
                }

                override fun onError(code: Int, desc: String?) {
                    message.status = IMMessage.MSG_STATUS_SEND_FAIL
                    // A null description reaches the listener as an empty string.
                    listener?.onError(code, desc ?: "")
                }
            })
    }

    /**
     * Any priority above zero maps to "high"; zero or below maps to "normal". For example, 1 is
     * high, while 0 and -1 are normal.
     */
    override fun sendMediaMessage(
        message: IMMessage, userId: String?, groupId: String?, priority: Int, uri: String?, mime: String?,
        listener: MessageSender.SendListener?, extra: String?, isOrigin: Boolean,
    ) = sendMessage(message, userId, groupId, if (priority > 0) "high" else "normal", listener)

    override fun getHistoryMessages(
        conversationId: String, count: Int, conversationType: Int, startMessage: IMMessage?,
        callback: MessageSender.Callback<List<IMMessage>>,
    ) {
        // Messages the converter cannot read are left out, so the callback can get fewer than
        // count; a null list arrives as an empty one.
        val handler = object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>?) {
                callback.onSuccess(list.orEmpty().mapNotNull { MessageConverter.fromV2TIMMessage(it) })
            }

            override fun onError(code: Int, desc: String?) {
                callback.onError(code, desc ?: "")
            }
        }
        val manager = V2TIMManager.getMessageManager()
        // Type 2 reads group history; every other value reads one-to-one history. A null
        // startMessage passes a null anchor.
        if (conversationType == 2) {
            manager.getGroupHistoryMessageList(conversationId, count, startMessage?.originMessage, handler)
        } else {
            manager.getC2CHistoryMessageList(conversationId, count, startMessage?.originMessage, handler)
        }
    }

    override fun fetchUserProfile(userId: String, action: IMService.ActionCallback?) {
        // Only success or failure reaches the action; the fetched profiles are not passed on.
        V2TIMManager.getInstance().getUsersInfo(listOf(userId), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            override fun onSuccess(infos: List<V2TIMUserFullInfo>?) {
                action?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                action?.onError(code, desc ?: "")
            }
        })
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every thread gets the same single instance on
         * first access.
         */
        val instance: AdvancedMsgListener by lazy { AdvancedMsgListener() }
    }
}
