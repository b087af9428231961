/*
 * Adapts the Tencent IM SDK to the app's MessageSender interface. Factory methods build app-side
 * message beans, and the send, insert, history and read methods convert a bean to a V2TIMMessage
 * through MessageConverter, call V2TIMManager, and pass the SDK's result back through the caller's
 * listener, with a null description replaced by an empty string. The converted SDK message is
 * cached on the bean's originMessage, so later calls reuse it instead of converting again. Most
 * network calls first check the initialized flag of app.chat.im.ImManager and report error code 0
 * instead of calling the SDK. As an SDK message listener, it also turns incoming read receipts,
 * revocations and new messages into calls on every registered ReceiptListener.
 */
package app.im

import android.util.Log
import app.im.api.IMService
import app.im.api.MessageSender
import app.im.converter.MessageConverter
import app.im.user.SelfUserInfo
import app.state.StateHolder
import app.util.logInfoTagged
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.MessageReceipt
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * The SDK listener callbacks below and the MessageSender methods share one state, the receipt
 * listener list.
 */
class ImManager: V2TIMAdvancedMsgListener() , MessageSender{

    /**
     * Created on the first add, remove or dispatch; holds listeners in registration order.
     */
    private val listeners = lazy {
        ArrayList<MessageSender.ReceiptListener>()
    }

    companion object {
        val NONE: ImManager? = null
        /**
         * The shared ImManager is built on the first instance.value read, and the same object is
         * returned afterwards.
         */
        val instance = lazy {
            ImManager()
        }
    }


    /**
     * 创建文本消息
     *
     * @param text 待发送的文本
     * @return TextMessage
     */
    override fun createTextMessage(text: String): TextMessage? {
        // Always returns a new message with only the text set; never null despite the nullable
        // return type.
        val message = TextMessage()
        message.text = text
        return message
    }

    /**
     * Removes the first equal entry only; removing a listener that was never added does nothing.
     */
    override fun removeReceiptListener(listener: MessageSender.ReceiptListener) {
        listeners.value.remove(listener)
    }

    /**
     * Marks the one-to-one conversation with userID as read on the SDK side; both SDK outcomes go
     * to the optional callback.
     */
    fun markMessageAsRead(
        userID: String,
        callback: IMService.ActionCallback?
    ) {

        // When not initialized, this reports an error to callback and returns.
        if (!app.chat.im.ImManager.initialized){
            callback?.onError(0,"im no init")
            return
        }
        V2TIMManager.getMessageManager().markC2CMessageAsRead(userID, object : V2TIMCallback {
            override fun onSuccess() {
                callback?.onSuccess()
            }
            override fun onError(code: Int, desc: String?) {
                callback?.onError(code, desc ?: "")
            }
        })
    }

    fun insertLocalMessage(
        message: IMMessage,
        userId: String?,
        groupId: String?,
        sender: String?,
        sendListener: MessageSender.SendListener?
    ) {

        // Reuses an already converted SDK message; otherwise converts now and stores the result on
        // the bean for later calls.
        var v2MsgInfo = message.originMessage
        if (v2MsgInfo == null) {
            v2MsgInfo = MessageConverter.toV2TIMMessage(message)
            message.originMessage = v2MsgInfo
        }

        // If conversion produced nothing, the method returns without calling sendListener.
        if(message.originMessage == null){
            return
        }

        // Runs after conversion here, whereas sendMediaMessage fills self info before converting.
        SelfUserInfo.INSTANCE.fillSelfInfo(message)

        // Only the one-to-one path exists: a null userId inserts nothing and no callback fires;
        // groupId is not read.
        userId?.let {
            V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(v2MsgInfo, it, sender, object : V2TIMSendCallback<V2TIMMessage>{
                override fun onSuccess(msg: V2TIMMessage?) {
                    // A null SDK message reaches onSent as null; otherwise onSent gets a freshly
                    // converted bean, not the one passed in.
                    val iMMessageInfo = if (msg != null) {
                        MessageConverter.fromV2TIMMessage(msg)
                    } else null
                    sendListener?.onSent(iMMessageInfo)
                }

                override fun onProgress(progress: Int) {
                    sendListener?.onProgress(progress)
                }

                override fun onError(code: Int, desc: String?) {
                    sendListener?.onError(code, desc ?: "")
                }

            })
        }
    }

    /**
     * 创建文件消息
     *
     * @param type         卡片类型  (视频/语音/礼物)
     * @param isPrivate    是否私密
     * @param isPaid       是否为付费资源
     * @param width        宽  (type为视频或者图像时有值)
     * @param height       高
     * @param filePath     文件路径
     * @param giftId       礼物环境id  (type为礼物时有值)
     * @param giftSum      礼物数量
     * @param duration     时长  (type为视频或者语音时有值)
     * @return FileMessage
     */
    override fun createFileMessage(
        filePath: String,
        filename: String,
        type: String,
        isPrivate: Boolean,
        isPaid: Boolean,
        giftId: String,
        giftSum: String,
        width: Int,
        height: Int,
        duration: Long
    ): FileMessage? {
        val message = FileMessage()
        message.originPath = filePath
        message.filename = filename
        message.fileType = type
        message.private = isPrivate
        message.filePaid = isPaid
        message.giftId = giftId
        message.giftSum = giftSum
        message.width = width
        message.height = height
        message.duration = duration
        // Runs after every field above is assigned, so it sees the final values.
        message.extToJson()
        return message
    }

    /**
     * 发送媒体消息
     *
     * @param message       消息
     * @param userId        接受的用户id
     * @param groupId       群id
     * @param priority      优先级
     * @param pushTitleText 离线消息推送标题
     * @param pushBodyText  离线消息推送内容
     * @param sendCallBack  对外sdk  回调
     * @param pushSound        消息接收端iphone的ios_sound文件音效
     * @param onlineUserOnly  是否只有在线用户接收消息(true只有在线用户接收到,false反之)
     */
    override fun sendMediaMessage(
        message: IMMessage,
        userId: String?,
        groupId: String?,
        priority: Int,
        pushTitleText: String?,
        pushBodyText: String?,
        sendCallBack: MessageSender.SendListener?,
        pushSound: String ,
        onlineUserOnly: Boolean
    ) {

        // Each check below returns early with code 0, so the SDK send is reached only when
        // initialized and exactly one target is given.
        if (!app.chat.im.ImManager.initialized){
            sendCallBack?.onError(0,"im no init")
            return
        }

        // Rejects a call with no target at all; the next check rejects a call with both targets.
        if (userId == null && groupId == null){
            sendCallBack?.onError(0,"Cannot send individuals and groups at the same time")
            return
        }

        if (userId != null && groupId != null){
            sendCallBack?.onError(0,"Cannot send individuals and groups at the same time")
            return
        }

        // Fills sender details before conversion, so a bean converted here carries them into the
        // SDK message.
        SelfUserInfo.INSTANCE.fillSelfInfo(message)

        var v2MsgInfo = message.originMessage
        if (v2MsgInfo == null) {
            v2MsgInfo = MessageConverter.toV2TIMMessage(message)
            message.originMessage = v2MsgInfo
        }
        // Conversion may return null; the caller then gets code 0 and nothing is sent.
        if (v2MsgInfo == null){
            sendCallBack?.onError(0,"message cant empty")
            return
        }
        //离线推送设置
        var offlineMessageInfo: V2TIMOfflinePushInfo? = null
        // Push info is built only for one-to-one sends; for a group, null is passed and the SDK
        // sends no custom push text. Example: userId "u1", groupId null gives push info with the
        // given title, body and sound.
        if (groupId==null){
            offlineMessageInfo = V2TIMOfflinePushInfo()
            offlineMessageInfo.title = pushTitleText
            offlineMessageInfo.desc = pushBodyText
            offlineMessageInfo.setIOSSound(pushSound)
        }



            // Passes both targets; exactly one is non-null after the checks above. Progress
            // updates are forwarded as the SDK reports them.
            V2TIMManager.getMessageManager().sendMessage(v2MsgInfo, userId, groupId, priority,onlineUserOnly, offlineMessageInfo, object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(msg: V2TIMMessage?) {
                    val iMMessageInfo = if (msg != null) {
                        MessageConverter.fromV2TIMMessage(msg)
                    } else null
                    sendCallBack?.onSent(iMMessageInfo)
                }

                override fun onProgress(progress: Int) {
                    sendCallBack?.onProgress(progress)
                }

                override fun onError(code: Int, desc: String?) {
                    sendCallBack?.onError(code, desc ?: "")
                }
            })

    }

    /**
     * Sends a message with no offline push text; priority "high" or "low", else normal.
     */
    override fun sendMessage(
        message: IMMessage,
        userId: String?,
        groupId: String?,
        priority: String?,
        listener: MessageSender.SendListener?
    ) {
        // Matching is exact and case-sensitive: "high" maps to high, but "HIGH", null or any other
        // text maps to normal.
        val level = when (priority) {
            "high" -> V2TIMMessage.V2TIM_PRIORITY_HIGH
            "low" -> V2TIMMessage.V2TIM_PRIORITY_LOW
            else -> V2TIMMessage.V2TIM_PRIORITY_NORMAL
        }
        // Null push title and body, an empty iOS sound and onlineUserOnly false are fixed for this
        // path.
        sendMediaMessage(message, userId, groupId, level, null, null, listener, "", false)
    }

    /**
     * Asks the IM server for the user's profile; the callback tells only success or failure.
     */
    override fun fetchUserProfile(userId: String, action: IMService.ActionCallback?) {
        if (!app.chat.im.ImManager.initialized) {
            action?.onError(0, "im no init")
            return
        }
        // Requests a one-element list containing only userId.
        V2TIMManager.getInstance().getUsersInfo(listOf(userId), object : V2TIMValueCallback<List<V2TIMUserFullInfo>> {
            // The returned profiles are not read; only the fact of success reaches the caller.
            override fun onSuccess(infos: List<V2TIMUserFullInfo>?) {
                action?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                action?.onError(code, desc ?: "")
            }
        })
    }

    /**
     * 创建自定义的消息
     *
     * @param data byte[] 类型的数据
     * @return CustomMessage
     */
    override fun createCustomMessage(data: ByteArray): CustomMessage? {
        val customMessage = CustomMessage()
        customMessage.data = data
        return customMessage
    }

    /**
     * No duplicate check: a listener added twice receives each event twice and needs two removals.
     */
    override fun addReceiptListener(listener: MessageSender.ReceiptListener) {
        listeners.value.add(listener)
    }

    override fun getHistoryMessages(
        id: String,
        count: Int,
        chatType: Int,
        message: IMMessage?,
        callBack: MessageSender.Callback<List<IMMessage>?>?
    ) {

        if (!app.chat.im.ImManager.initialized){
            callBack?.onError(0,"im no init")
            return
        }
        
        // chatType 1 loads one-to-one history; every other value loads group history for id. The
        // given message's SDK message is the paging anchor, null when no message or no
        // originMessage is given.
        if (chatType == 1){
            //单聊（单人）
            V2TIMManager.getMessageManager().getC2CHistoryMessageList(id, count,message?.originMessage, object : V2TIMValueCallback<MutableList<V2TIMMessage>?> {
                override fun onSuccess(messages: MutableList<V2TIMMessage>?) {
                    // A null SDK list yields an empty list, never null; messages that fail
                    // conversion are dropped, so the result can hold fewer than count entries.
                    val list: MutableList<IMMessage> = ArrayList()
                    if (messages != null) {
                        for (message in messages) {
                            val msg = MessageConverter.fromV2TIMMessage(message)
                            if (msg != null) list.add(msg)
                        }
                    }
                    callBack?.onSuccess(list)
                }

                override fun onError(code: Int, desc: String?) {
                    callBack?.onError(code, desc ?: "")
                }
            })
        }else{
            //群聊（群）
            val startTime = System.currentTimeMillis()
            V2TIMManager.getMessageManager().getGroupHistoryMessageList(id, count,message?.originMessage,  object : V2TIMValueCallback<MutableList<V2TIMMessage>?> {
                override fun onSuccess(messages: MutableList<V2TIMMessage>?) {
                    // Logs the elapsed milliseconds of the group history request, measured from
                    // just before the SDK call.
                    logInfoTagged("TAG", "onSuccess: ${System.currentTimeMillis() - startTime}")


                    // Same conversion as the one-to-one branch: null becomes empty and
                    // unconvertible messages are skipped.
                    val list: MutableList<IMMessage> = ArrayList()
                    if (messages != null) {
                        for (message in messages) {
                            val msg = MessageConverter.fromV2TIMMessage(message)
                            if (msg != null) list.add(msg)
                        }
                    }
                    callBack?.onSuccess(list)
                }

                override fun onError(code: Int, desc: String?) {
                    callBack?.onError(code, desc ?: "")
                }
            })
        }
    }


    override fun onRecvC2CReadReceipt(receiptList: MutableList<V2TIMMessageReceipt>?) {
        super.onRecvC2CReadReceipt(receiptList)

        // Each SDK receipt becomes a MessageReceipt carrying only its timestamp and userID, in the
        // SDK's order.
        val list = ArrayList<MessageReceipt>()
        for (v2MessageReceipt in receiptList!!) {
            val receipt = MessageReceipt()
            receipt.setTimestamp(v2MessageReceipt.timestamp)
            receipt.setUserID(v2MessageReceipt.userID)
            list.add(receipt)
        }
        // Every listener receives the same list object, one call per listener.
        for (l in listeners.value) {
            // 接收到已读回执
            l.onReadReceipts(list)
        }


    }

    override fun onRecvMessageRevoked(msgID: String?) {
        super.onRecvMessageRevoked(msgID)
        // Each registered listener is called with the SDK's message ID, which may be null.
        for (l in listeners.value) {
            l.onMessageDeleted(msgID)
        }
    }

    override fun onRecvNewMessage(info: V2TIMMessage?) {
        super.onRecvNewMessage(info)

        // Debug details are logged only while StateHolder.enabled is set.
        if (StateHolder.enabled) {
            Log.d("xx", "是否是群组消息: ${null != info?.groupID} " +
                    "信息id：${info?.userID},消息状态：${info?.status}," +
                    "消息内容：${info?.elemType}")
        }


        // A null SDK message is ignored; otherwise it is converted once and that single result,
        // possibly null, is handed to every listener.
        info?.let {
            val iMMessageInfo = MessageConverter.fromV2TIMMessage(it)

            for (l in listeners.value) {
                if (iMMessageInfo?.groupID != null){
                    l.onMessageRevoked(iMMessageInfo)
                }else{
                    // 接收到新消息
                    l.onMessageRevoked(iMMessageInfo)
                }
            }
        }
    }

    override fun createSoundMessage(
        soundPath: String,
        duration: Int
    ): SoundMessage {
        // Sets only the local path and duration; the returned message is never null.
        val message = SoundMessage()
        message.originPath = soundPath
        message.duration = duration
        return message
    }

    /**
     * 创建图片消息
     *
     * @param imagePath 待发送图片本地文件的path
     * @return ImageMessage
     */
    override fun createImageMessage(imagePath: String): ImageMessage {
        // Sets only the local file path; size and other image details are left at the bean's
        // defaults.
        val message = ImageMessage()
        message.originPath = imagePath
        return message
    }
}
