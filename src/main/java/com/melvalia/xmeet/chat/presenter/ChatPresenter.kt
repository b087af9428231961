package com.melvalia.xmeet.chat.presenter

import android.app.Activity
import android.content.Context
import android.view.View
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import app.pay.BuyController
import app.ui.common.media.PhotoPicker
import app.util.CameraCapture
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import app.subscription.SubsManager2
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.chat.callback.RequestHelper
import app.chat.gift.GiftManager
import app.chat.im.ImManager
import app.chat.util.FreeChatSettingLoader
import app.core.main.ui.chat3.ChatScoreState
import app.friend.UserProfile
import app.im.api.MessageSender
import app.main.core.chat.page.ChatPagePresenter
import app.network.ApiServiceProvider
import app.api.ApiService
import app.res2.ViewIds
import app.ui.base.BasePresenterImpl
import chat.model.ChatModel
import com.melvalia.xmeet.bean.FunGiftGivingRecordVo
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeQuickkMsg
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetChatSettingRequest
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.MessageReceipt
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import d.Ooo.OO.r.chat2.ChatActionsView
import d.Ooo.OO.r.chat2.ChatPageListView
import app.main.feature.chat.presenter.ChatPressent
import app.friend.MeTaskManager
import app.util.DeviceInfo
import com.melvalia.xmeet.bean.MeetTranslateRequest
import d.Ooo.OO.api.FunmeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import d.Ooo.OO.r.chat3.GiftRecordsRefresh
import d.Ooo.OO.r.chat3.GiftSendListener
import d.Ooo.OO.r.chat3.HistoryLoadCallback
import d.Ooo.OO.r.chat3.HistoryLoadRunnable
import d.Ooo.OO.r.chat3.HistoryLoadedRunnable
import d.Ooo.OO.r.chat3.ReceiptUpdateTask
import d.Ooo.OO.r.chat3.ReceiveMessageTask
import d.Ooo.OO.r.chat3.RemoveMessageTask
import d.Ooo.OO.r.chat3.appendMessage
import d.Ooo.OO.r.chat3.realSendMessage
import d.Ooo.OO.r.chat3.showHistory
import d.Ooo.OO.track.BaseTrackData
import java.math.BigDecimal

/**
 * Presenter of the one-to-one chat page: holds the conversation with one peer (its messages, the
 * heat between the two users, the call switches and prices, the points bookkeeping), loads it
 * through [ChatModel] and the IM history, and sends what the page hands it. The send and history
 * steps themselves live in d.Ooo.OO.r.chat3.
 */
class ChatPresenter(@JvmField val activity: MeetNewSkinChaatActivity) :
    BasePresenterImpl<ChatPageListView, ChatModel>(), ChatPressent, ChatPagePresenter,
    MessageSender.ReceiptListener {

    /** Told once when a custom message the page sent has been delivered or has failed. */
    interface ResultCallback {
        fun onResult(success: Boolean)
    }

    /** Messages shown on the page, oldest first. */
    @JvmField var messages = ArrayList<IMMessage>()
    /** Messages received before the first history page was shown. */
    @JvmField val pendingMessages = ArrayList<IMMessage>()
    /** The last history page as it came, before filtering. */
    @JvmField val currentMessages = ArrayList<IMMessage>()
    /** History pages buffered while looking for points messages, not shown yet. */
    @JvmField val historyMessages = ArrayList<IMMessage>()
    /** Ids of messages that were still sending when the user last left this chat. */
    @JvmField var recalledMsgIds = ArrayList<String>()
    @JvmField val noAcceptFirstGift = ArrayList<CustomMessage>()
    @JvmField var giftRecords: ArrayList<FunGiftGivingRecordVo>? = null

    /** The peer's user id; null until initPeer. */
    @JvmField var chatId: String? = null
    /** "friend", "customer_service", "guider_test" ... */
    @JvmField var chatType: String? = null
    /** The peer's profile once loaded; also passed when the two become friends. */
    @JvmField var enterSource: LikeUserPrevviewInfo? = null
    @JvmField var openFrom: String = MeetNewSkinChaatActivity.FROM_MESSAGE
    /** Entry time in seconds, the unit of message timestamps. */
    @JvmField var enterTime: Long = System.currentTimeMillis() / 1000
    /** Messages at or before this time (seconds) were deleted by the user. */
    @JvmField var deleteTime: Long = 0L

    @JvmField var pointsSession: ChatScoreState? = null
    /** Whether the points system applies to this chat. */
    @JvmField var usePoints = false
    /** True for the side that started the chat. */
    @JvmField var isChatEnabled = false
    /** True while the conversation is free of charge. */
    @JvmField var isPointsDisabled = false
    @JvmField var heatValue: BigDecimal = BigDecimal(0)

    @JvmField var isLoaded = false
    @JvmField var historyLoaded = false
    @JvmField var isHistoryLoaded = false
    @JvmField var needRefresh = false
    @JvmField var noMoreHistory = false
    @JvmField var hasReachedOldest = false
    /** Messages per history page. */
    @JvmField var pageCount = 20
    @JvmField var unreadCount = 0

    @JvmField var isVipChat = false
    @JvmField var isFriend = false
    @JvmField var isRecoFriends = false
    @JvmField var chatRecordEmptyReco = false
    @JvmField var ordinaryBeforeSendNeedAddBuddy = false
    @JvmField var isOnlyCupidMessageNeedAddBuddy = false
    @JvmField var hasSentGift = false
    @JvmField var hasPendingReply = false
    @JvmField var guiderGiftPending = false
    @JvmField var guiderGiftMessage: CustomMessage? = null
    @JvmField var guiderGiftId: String = "0"
    @JvmField var cupidMessage: CustomMessage? = null
    @JvmField var cupidGiftId = 0
    @JvmField var needVerifyGift = true
    @JvmField var pendingGiftMessage: CustomMessage? = null
    @JvmField var selectedGiftId = 0
    /** Id of the quick message being sent, -1 for typed text. */
    @JvmField var quickMsgId = -1

    @JvmField var popOverFreeCount = 0
    @JvmField var sendMessageCount = 0
    @JvmField var sendPhotoCount = 0
    @JvmField var sendSoundCount = 0

    /** Call switches and per-minute prices of the peer, from the call config. */
    @JvmField var audioEnabled = false
    @JvmField var videoEnabled = false
    @JvmField var voicePrice = 20f
    @JvmField var videoPrice = 40f

    /** Ids of the paid photos the peer has already unlocked. */
    @JvmField val paidPhotoReadIds = ArrayList<String>()
    private val privateVideos = MutableLiveData<List<FileMessage>>()
    private val stateLiveData = MutableLiveData<Boolean>()
    private val speakerOn = true
    private var dismissActions = ArrayList<() -> Unit>()

    override fun createModel(): ChatModel = ChatModel(this)

    override fun attachView(v: ChatPageListView) {
        super.attachView(v)
        pointsSession = ChatScoreState(this)
        ImManager.getAdvancedMsgListener().addReceiptListener(this)
    }

    override fun detachView() {
        ImManager.getAdvancedMsgListener().removeReceiptListener(this)
        super.detachView()
    }

    fun getMeUserId(): Int = UserProfile.getInstance().userId

    /** The peer's numeric id, 0 for the fixed service ids. */
    fun getPeerUserId(): Int = chatId?.toIntOrNull() ?: 0

    // ---- loading -------------------------------------------------------------------------------

    override fun setOpenFrom(from: String) {
        openFrom = from
    }

    override fun initPeer(peerId: String) {
        chatId = peerId
        chatType = when (peerId) {
            "customer_service" -> "customer_service"
            else -> if (activity.chatType2 == MeetNewSkinChaatActivity.TYPE_INITIATOR) "friend" else activity.chatType2
        }
        isChatEnabled = activity.chatType2 == MeetNewSkinChaatActivity.TYPE_INITIATOR
        enterTime = System.currentTimeMillis() / 1000
        // Only users have a profile; the service accounts ("customer_service", ...) have none.
        if (peerId.toIntOrNull() != null) model?.loadAvatar(peerId)
        loadHistory(null, HistoryLoadedCallback())
    }

    override fun loadMoreHistory() {
        if (noMoreHistory) {
            view?.setRefreshing(false)
            return
        }
        loadHistory(messages.firstOrNull { it.originMessage != null }, object : MessageSender.Callback<List<IMMessage>> {
            override fun onSuccess(data: List<IMMessage>) {
                activity.runOnUiThread(HistoryLoadRunnable(this@ChatPresenter, data))
            }

            override fun onError(code: Int, msg: String?) {
                activity.runOnUiThread { view?.setRefreshing(false) }
            }
        })
    }

    private fun loadHistory(from: IMMessage?, callback: MessageSender.Callback<List<IMMessage>>) {
        val peer = chatId ?: return
        ImManager.getAdvancedMsgListener().getHistoryMessages(peer, pageCount, 1, from, callback)
    }

    private inner class HistoryLoadedCallback : MessageSender.Callback<List<IMMessage>> {
        override fun onSuccess(data: List<IMMessage>) {
            historyLoaded = true
            activity.runOnUiThread(HistoryLoadedRunnable(this@ChatPresenter, data))
        }

        override fun onError(code: Int, msg: String?) {
            activity.runOnUiThread {
                showNoMoreHistory(this@ChatPresenter)
                updateChatState(this@ChatPresenter)
                showHistory(ArrayList(), true)
            }
        }
    }

    override fun loadChatSettings() {
        val peer = getPeerUserId()
        if (peer == 0) return
        val call = ApiServiceProvider.getService(ApiService::class.java)
            .getConversationSettings(MeetChatSettingRequest(listOf(peer)), getMeUserId())
        RequestHelper.launchRequest(call, null, false, FreeChatSettingLoader(peer) { free ->
            isPointsDisabled = free
        }, null)
    }

    override fun loadPrivateVideo() {
        privateVideos.value = messages.filterIsInstance<FileMessage>()
            .filter { !it.isSelf && it.fileType == "2" && (it.private || it.filePaid) }
    }

    override fun getPrivateVideoList(): LiveData<List<FileMessage>> = privateVideos

    // ---- results of the model ------------------------------------------------------------------

    /** The peer's profile arrived (code 0) or failed with [code]. */
    fun getChatInfo(code: Int, data: LikeUserPrevviewInfo?) {
        if (code != 0 || data == null) {
            view?.showNetworkError()
            return
        }
        enterSource = data
        view?.showLikeUser(data)
    }

    /** The model's name for [getChatInfo]. */
    fun onUserInfoLoaded(code: Int, data: LikeUserPrevviewInfo?) = getChatInfo(code, data)

    fun updateHeat(heat: BigDecimal) {
        heatValue = heat
        view?.setBalance(heat)
    }

    fun addHeat(add: BigDecimal) {
        updateHeat(heatValue.add(add))
        chatId?.let { model?.updateBalance(it, heatValue) }
    }

    fun updateAgoraStatus(isAudioOpen: Boolean, isVideoOpen: Boolean, priceA: Float, priceV: Float) {
        audioEnabled = isAudioOpen
        videoEnabled = isVideoOpen
        voicePrice = priceA
        videoPrice = priceV
        stateLiveData.value = isAudioOpen || isVideoOpen
        view?.setSelectable(isAudioOpen || isVideoOpen)
        view?.clearList()
    }

    fun onGiftRecordsLoaded(records: List<FunGiftGivingRecordVo>) {
        activity.runOnUiThread(GiftRecordsRefresh(this, records))
    }

    fun setPaidPhotoReadList(ids: List<String>) {
        paidPhotoReadIds.clear()
        paidPhotoReadIds.addAll(ids)
        markPaidPhotosRead()
    }

    /** Marks the paid photos the peer has unlocked as read and redraws the list. */
    fun markPaidPhotosRead() {
        var changed = false
        for (m in messages) {
            if (m.isSelf && m.paid && paidPhotoReadIds.contains(m.msgID) && !m.isPeerRead) {
                m.isPeerRead = true
                changed = true
            }
        }
        if (changed) view?.refreshList()
    }

    // ---- state used by the send and receive steps ----------------------------------------------

    fun setFriendStatus(friend: Boolean) {
        isFriend = friend
        // The chat's items that need friendship (request gift, voice, photos) read it there.
        activity.isCallPending = friend
    }

    fun updateFriendState(friend: Boolean) {
        setFriendStatus(friend)
        if (friend) chatType = "friend"
    }

    fun setGuiderHasReply(replied: Boolean) {
        hasPendingReply = replied
    }

    fun setRecommendEmpty(empty: Boolean) {
        chatRecordEmptyReco = empty
    }

    /** Gifts are free between friends and in free chats. */
    fun isGiftFree(): Boolean = isPointsDisabled

    fun isPaidReceivedMessage(m: IMMessage): Boolean = !m.isSelf && m.paid

    fun isPointsMessage(m: IMMessage): Boolean = isPaidReceivedMessage(m) && !recalledMsgIds.contains(m.msgID)

    /** A short text for the list and the conversation row: the text itself or the kind of message. */
    fun getLastMessageLabel(m: IMMessage): String = when (m) {
        is TextMessage -> m.text ?: ""
        is ImageMessage -> activity.getString(com.funme.lite.R.string.chat_label_image)
        is SoundMessage -> activity.getString(com.funme.lite.R.string.chat_label_voice)
        is FileMessage -> activity.getString(com.funme.lite.R.string.chat_label_video)
        is CustomMessage -> if (m.gift != null) activity.getString(com.funme.lite.R.string.chat_label_gift) else ""
        else -> ""
    }

    /** The peer read up to now: every sent message counts as read by the peer. */
    fun notifyReadStatus() {
        for (m in messages) {
            if (m.isSelf && m.status == 2) m.isPeerRead = true
        }
        view?.hideSpinner()
    }

    /** Keeps the cupid gift the peer sent, which becoming friends claims. */
    fun recordRoomSignal(m: IMMessage) {
        if (m is CustomMessage && !m.isSelf && m.gift?.isCupid == true) {
            cupidMessage = m
            cupidGiftId = m.gift?.id ?: 0
            if (!isFriend) isOnlyCupidMessageNeedAddBuddy = true
        }
    }

    /** Runs [send] unless the peer has been blocked. */
    fun beforeSend(send: () -> Unit) {
        val peer = chatId ?: return
        if (view?.isBlocked(peer) == true) return
        send()
    }

    /** A greeting to a nearby user is reported once, with the first message sent. */
    fun reportCityPushGreet() {
        if (sendMessageCount + sendPhotoCount + sendSoundCount == 0 && openFrom == MeetNewSkinChaatActivity.FROM_RECOMMEND_NEARBY) {
            val data = BaseTrackData()
            data.operateCode = "t000_chat_city_greet"
            data.statisticsObj = chatId ?: ""
            RequestHelper.report(data)
        }
    }

    // ---- the IM stream (see AdvancedMsgListener for what each call means) ---------------------

    override fun onReadReceipts(list: List<MessageReceipt>) {
        for (receipt in list) {
            if (receipt.getUserID() == chatId) activity.runOnUiThread(ReceiptUpdateTask(this, receipt))
        }
    }

    /** A message changed on the server: its row is redrawn. */
    override fun onMessageRead(msg: IMMessage) {
        activity.runOnUiThread {
            val index = messages.indexOfFirst { it.msgID == msg.msgID }
            if (index < 0) return@runOnUiThread
            messages[index] = msg
            view?.refreshList()
        }
    }

    /** A new message: the peer's messages in this chat go to the page. */
    override fun onMessageRevoked(msg: IMMessage) {
        if (msg.userID != chatId || msg.groupID != null) return
        activity.runOnUiThread(ReceiveMessageTask(msg, this))
    }

    /** The sender took a message back. */
    override fun onMessageDeleted(id: String) {
        activity.runOnUiThread(RemoveMessageTask(this, id))
    }

    // ---- ChatPageView: what the page asks of its presenter ------------------------------------

    override fun addCustomMessage(message: CustomMessage) = appendMessage(message)

    override fun addMessage(message: IMMessage) = appendMessage(message)

    override fun checkAuth(first: String, second: String, callback: Function2<Boolean, String, Unit>) {
        val peer = first.toIntOrNull()
        if (peer == null) {
            callback(false, second)
            return
        }
        model?.checkPermission(peer) { allowed -> callback(allowed, second) }
    }

    /** Starts the page empty: nothing shown, nothing waiting. */
    override fun clearChat() {
        messages.clear()
        pendingMessages.clear()
        historyMessages.clear()
        isLoaded = false
    }

    /** Opens the system settings of the app's notifications (the notification tip's button). */
    override fun closeActivity(activity: Activity) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }

    /** With a friend, gifts the peer sent before becoming friends are collected. */
    override fun dismissAll() {
        isFriend = true
        chatId?.let { model?.showToast(it) }
    }

    override fun dismissDialog() {
        view?.hideLoading()
    }

    override fun finishPage() {
        activity.finish()
    }

    override fun getMessages(): ArrayList<IMMessage> = messages

    override fun getScale(): Float = videoPrice

    override fun getVolume(): Float = voicePrice

    override fun getStateLiveData(): LiveData<Boolean> = stateLiveData

    override fun handleQuickLike(quickMsg: LikeQuickkMsg) {
        quickMsgId = quickMsg.id
        realSendMessage(0, quickMsg.getRealContent())
        quickMsgId = -1
    }

    override fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    override fun hideLoading() {
        view?.hideLoading()
    }

    override fun hideTitle() {
        activity.findViewById<View>(ViewIds.tv_name_other)?.visibility = View.GONE
    }

    /** Whether the chat is closed to messages and calls (checkPhotoPermission then explains why); nothing closes it here. */
    override fun isAudioEnabled(): Boolean = false

    override fun isFullscreen(): Boolean = videoEnabled

    override fun isLiveEnded(): Boolean = audioEnabled

    /** The activity's send gate (canLoadMore): open while true, which it is from the start. */
    override fun isMuted(): Boolean = speakerOn

    override fun isRecording(): Boolean = audioEnabled

    override fun notifyDataChanged() {
        view?.refreshList()
    }

    /** Runs [callback] once the peer's call switches and prices are up to date. */
    override fun onDismissed(callback: Function0<Unit>) {
        val peer = chatId
        val m = model
        if (peer == null || m == null || peer.toIntOrNull() == null) {
            callback()
            return
        }
        m.confirmAction(peer) { callback() }
    }

    override fun openGiftPanel(activity: Activity) {
        this.activity.setGiftPanelVisible(true)
    }

    override fun refresh() {
        view?.refreshList()
    }

    override fun requestGift(giftId: Int, count: Int, callback: GiftManager.GiftCallback) {
        val peer = chatId ?: return
        GiftManager.sendRequestGiftMessage(peer, giftId, count, heatValue, callback)
    }

    override fun requestPermission(callback: Function1<Boolean, Unit>) {
        val peer = getPeerUserId()
        val m = model
        if (peer == 0 || m == null) {
            callback(false)
            return
        }
        m.checkPermission(peer) { callback(it) }
    }

    override fun runWhenReady(action: Function0<Unit>) = onDismissed(action)

    /** Loads the peer's heat and call settings. */
    override fun scrollToBottom() {
        val peer = chatId ?: return
        model?.setRoomTitle(peer)
        model?.confirmAction(peer) {}
    }

    override fun sendCustom(message: CustomMessage, callback: ResultCallback) {
        val peer = chatId ?: return
        ImManager.getAdvancedMsgListener().sendMessage(message, peer, null, "normal", object : MessageSender.SendListener {
            override fun onError(code: Int, msg: String?) {
                activity.runOnUiThread { callback.onResult(false) }
            }

            override fun onProgress(progress: Int) {}

            override fun onSent(msg: IMMessage) {
                activity.runOnUiThread { callback.onResult(true) }
            }
        })
    }

    /** A gift from the bag (the panel's bag page) to the peer, with its IM message. */
    override fun sendGift(gift: FunGifttVo, count: Int, callback: GiftManager.GiftCallback) =
        GiftManager.`sendBagGift$default`(
            GiftManager.INSTANCE, getMeUserId(), getPeerUserId(), gift.id, count, gift.name ?: "",
            false, "", "", heatValue, null, null, null, null,
            GiftSendListener(this, gift, count, callback), 1, 0x1e00,
        )

    override fun sendGiftWithCombo(
        gift: FunGifttVo, count: Int, callback: GiftManager.GiftCallback,
        combo: Boolean, comboCount: Int, showAnimation: Boolean,
    ) {
        // A chat gift (type 1) to the peer, with its IM message; no receiver fields, not silent.
        GiftManager.`sendGift$default`(
            GiftManager.INSTANCE, getMeUserId(), getPeerUserId(), 1, gift.id, count, gift.name ?: "",
            false, "", "", null, null, null, null, heatValue, false,
            GiftSendListener(this, gift, count, callback), true, false, 1, 0x1e00,
        )
    }

    override fun setBackground(url: String) {
        activity.getGiftAdapter().backgroundPath = url
        view?.refreshList()
    }

    override fun setCameraState(enabled: Boolean, front: Boolean) {
        activity.findViewById<View>(ViewIds.iv_input_private_photo_or_call)?.isEnabled = !enabled && !front
    }

    override fun setHint(hint: String) {
        activity.findViewById<MeetChatEditView>(ViewIds.et_input)?.editText?.hint = hint
    }

    override fun setInputEnabled(enabled: Boolean) {
        activity.setInputIntercept(!enabled)
    }

    override fun setItemSelected(position: Int, selected: Boolean) {
        view?.updateItem(chatId ?: "", position, if (selected) 1 else 0)
    }

    override fun setLayoutFlags(first: Boolean, second: Boolean, width: Int, height: Int) {
        view?.setFlags(first, second)
    }

    override fun setLoadingVisible(visible: Boolean) {
        if (visible) view?.showLoading() else view?.hideLoading()
    }

    override fun setMicEnabled(enabled: Boolean) {
        activity.findViewById<View>(ViewIds.iv_voice)?.isEnabled = enabled
    }

    override fun setPanelVisible(visible: Boolean) {
        if (visible) activity.setGiftPanelVisible(true) else activity.hideGiftPanel()
    }

    /** Records a secret video with the camera (the secret-photo sheet's and panel's first source). */
    override fun setSpeakerOn(on: Boolean) = unlock(on)

    /** The gems ran short: offers the top-up for [scale], the price the action needs, from entrance [type]. */
    override fun showAnimation(context: Context, type: Int, loop: Boolean, scale: Float) {
        BuyController.INSTANCE.showBuyDialog(context, scale, type)
    }

    override fun showBottomPopup(activity: Activity, anchor: View?) {
        this.activity.setGiftPanelVisible(true)
    }

    /** On leaving the page the conversation with a user is reported (/upload/conversation). */
    override fun showEmpty() {
        val peer = getPeerUserId()
        if (peer != 0) model?.showGiftEffect(peer)
    }

    override fun showFollowDialog(context: Context) {
        val peer = chatId ?: return
        model?.sendLikeMessage(peer, 7, chatType ?: "", enterSource) { result ->
            if (result == 1) updateFriendState(true)
        }
    }

    /** Opens the feedback screen. */
    override fun showMoreMenu(context: Context) {
        context.startActivity(Intent(context, LikeNewFeedbacckActivity::class.java))
    }

    override fun showNetworkError() {
        view?.showNetworkError()
    }

    override fun showPopup(activity: Activity, anchor: View?) {
        this.activity.setGiftPanelVisible(true)
    }

    /** Opens the VIP subscription, which VIP-only gifts need. */
    override fun showPrivilegeDialog(context: Context, type: Int) {
        SubsManager2.INSTANCE.openSubsActivity(context, type)
    }

    override fun showRechargeDialog(context: Context) {
        BuyController.INSTANCE.showBuyDialog(context, 0f, 5)
    }

    /** Loads what the page shows about a real peer: gifts exchanged and unlocked paid photos. */
    override fun showRetry() {
        val peer = chatId ?: return
        model?.showToast(peer)
        model?.openProfile(peer)
    }

    override fun showShareMenu(activity: Activity, anchor: View?) {
        val peer = chatId ?: return
        model?.handleUserId(peer)
    }

    override fun startLive() {
        activity.startLiveCall(if (videoEnabled) 2 else 1)
    }

    override fun updatePayload(position: Int, payload: Any) {
        view?.updateItem(chatId ?: "", position, 0)
    }

    /**
     * Marks the file message [tag] (type 1 photo, 2 video) as viewed; private or paid media
     * ([visible] false) is marked read on the server, which tells the sender.
     */
    override fun updateTag(tag: String, type: Int, visible: Boolean) {
        val m = messages.firstOrNull { it.msgID == tag } ?: return
        if (!visible && chatId != null) model?.saveDraft(tag, chatId!!, type)
        m.isRead = true
        view?.refreshList()
    }

    override fun updateTimer(key: String, time: Long) {
        if (key == chatId) deleteTime = time
    }

    /** The initiator pays for the chat; the other side earns points from it. */
    override fun setLoading(initiator: Boolean) {
        isChatEnabled = initiator
        usePoints = !initiator && getPeerUserId() != 0
    }

    /** Per-minute price of a video call with the peer. */
    override fun callPrice(): Float = videoPrice

    override fun sendText(type: Int, text: String) = realSendMessage(type, text)

    override fun translate(msgId: String, originalText: String, onTranslateFinish: Function2<Boolean, String, Unit>) {
        val request = MeetTranslateRequest(originalText, DeviceInfo.getSystemLanguage(), getMeUserId().toString())
        ApiServiceProvider.getService(FunmeApi::class.java).translate(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val text = response.data
                onTranslateFinish(response.errorCode == 0 && !text.isNullOrEmpty(), text ?: "")
            }, {
                onTranslateFinish(false, "")
            })
    }

    /** A task linked from a message opens where that task is done. */
    override fun claimTaskReward(taskCode: String, taskValue: Long) {
        val task = MeTaskManager.instance.findTask(taskCode) ?: return
        MeTaskManager.instance.navigateToTask(activity, task)
    }

    override fun showVipPage(activity: Activity, entrance: Int) {
        SubsManager2.INSTANCE.openSubsActivity(activity, entrance)
    }

    // ---- media from the camera and the album ---------------------------------------------------

    private var capturePath: String? = null
    private var pickPrivate = false

    /**
     * The media sheets' three sources (text1, text2 and text3 of the photo and secret-photo sheets,
     * and the secret-photo panel): record a video, take a photo, choose from the album.
     * [isPrivate] sends what comes back as a secret photo or video.
     */
    override fun unlock(isPrivate: Boolean) {
        pickPrivate = isPrivate
        capturePath = CameraCapture.captureVideo(activity, activity.cacheDir.path, REQUEST_CAMERA_VIDEO)
    }

    /** Takes a photo with the camera. */
    override fun requestCallback(isPrivate: Boolean) {
        pickPrivate = isPrivate
        capturePath = CameraCapture.capturePhoto(activity, activity.cacheDir.path, REQUEST_CAMERA)
    }

    /** Picks photos and videos from the album (one, when secret). */
    override fun setProgressVisible(isPrivate: Boolean) {
        pickPrivate = isPrivate
        PhotoPicker.instance.pickMedia(activity, REQUEST_ALBUM, 2, isPrivate, if (isPrivate) 8 else 0)
    }

    /** Takes a secret photo with the camera. */
    override fun setFocusable(isPrivate: Boolean) = requestCallback(isPrivate)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            REQUEST_CAMERA -> capturePath?.let { sendMedia(it, 1) }
            REQUEST_CAMERA_VIDEO -> capturePath?.let { sendMedia(it, 2) }
            REQUEST_ALBUM -> PhotoPicker.instance.parseResult(activity, data) { photos ->
                for (photo in photos) sendMedia(photo.path, photo.mediaType)
            }
        }
    }

    /** An ordinary photo goes as an image message; videos and secret photos as a zipped file. */
    private fun sendMedia(path: String, mediaType: Int) {
        if (mediaType == 1 && !pickPrivate) {
            realSendMessage(1, path)
            return
        }
        val source = File(path)
        val zip = File(source.parentFile, source.nameWithoutExtension + ".zip")
        ZipOutputStream(zip.outputStream()).use { out ->
            out.putNextEntry(ZipEntry(source.name))
            source.inputStream().use { it.copyTo(out) }
            out.closeEntry()
        }
        realSendMessage(4, hashMapOf<String, Any>(
            "zip" to zip.path, "pic" to path,
            "type" to if (mediaType == 2) "2" else "1", "private" to pickPrivate,
        ))
    }

    companion object {
        private const val REQUEST_CAMERA = 3101
        private const val REQUEST_ALBUM = 3102
        private const val REQUEST_CAMERA_VIDEO = 3103

        /** No older messages: the list gets its top marker and loading stops. */
        @JvmStatic
        fun showNoMoreHistory(presenter: ChatPresenter) {
            presenter.noMoreHistory = true
            presenter.hasReachedOldest = true
            presenter.view?.setHasMore(false)
        }

        /** After a history page: the page may now load more and shows the peer's private videos. */
        @JvmStatic
        fun updateChatState(presenter: ChatPresenter) {
            presenter.isLoaded = true
            presenter.view?.setRefreshing(false)
            presenter.view?.setHasMore(!presenter.noMoreHistory)
            presenter.loadPrivateVideo()
        }

        /**
         * The messages shown are read: received gift messages locally, and the conversation with
         * the IM service, which sends the peer its read receipt and clears the unread count.
         */
        @JvmStatic
        fun markReadGiftMessages(presenter: ChatPresenter, list: List<IMMessage>) {
            for (m in list) {
                if (m is CustomMessage && !m.isSelf && m.gift != null) m.isRead = true
            }
            presenter.chatId?.let { app.im.ImManager.instance.value.markMessageAsRead(it, null) }
        }

        /** The messages of [list] not shown yet and not deleted by the user. */
        @JvmStatic
        fun filterNewMessages(presenter: ChatPresenter, list: List<IMMessage>): ArrayList<IMMessage> {
            val shown = HashSet<String>()
            presenter.messages.mapTo(shown) { it.msgID }
            presenter.historyMessages.mapTo(shown) { it.msgID }
            val result = ArrayList<IMMessage>()
            for (m in list) {
                if (m.timestamp > presenter.deleteTime && shown.add(m.msgID)) result.add(m)
            }
            return result
        }

        /** A message of the user that was not still sending when the user last left the chat. */
        @JvmStatic
        fun isSelfPending(presenter: ChatPresenter, m: IMMessage): Boolean =
            m.isSelf && !presenter.recalledMsgIds.contains(m.msgID)

        /** Loads the page before the oldest buffered message while looking for points messages. */
        @JvmStatic
        fun loadPointsHistory(presenter: ChatPresenter) {
            @Suppress("UNCHECKED_CAST")
            val callback = HistoryLoadCallback(presenter) as MessageSender.Callback<List<IMMessage>>
            presenter.loadHistory(presenter.historyMessages.firstOrNull(), callback)
        }
    }
}
