package com.melvalia.xmeet.chat

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.call.permission.helper.CallPermissionHelper
import app.call.CallManager
import app.call.CallSettings
import app.meet.core.call.CallSignaler
import app.meet.core.chat.AccostTipListener
import app.chat.callback.ChatOverlayManager
import app.chat.callback.ChatPermissionCallback
import app.chat.callback.ChatStarter
import app.chat.callback.ChatStateUpdater
import app.chat.callback.SecretHolderPopupTask
import d.Ooo.OO.r.chat2.ChatPageListView
import d.Ooo.OO.r.chat2.ChatPageView
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.meet.core.chat.reportEvent
import app.meet.core.chat.showRechargeDialog
import app.meet.core.chat.showToast
import app.chat.util.QuickTextStore
import app.friend.ImManager
import app.friend.IntimacyManager
import app.meet.core.common.PriceConfig
import app.friend.UserProfile
import app.friend.Wallet
import app.config2.FeatureRegistry
import app.meet.core.db.DbPreference
import app.data.db.UserRelated
import app.bag.GiftPackAutoShower
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.ui.dialog3.CommonDialog
import app.ui.dialog3.SingleButtonDialog
import app.meet.core.ui.util.Logger
import app.meet.core.ui.util.ResUtils
import app.meet.core.web.link.LinkRouter
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.pay.view.MeetNewOneTimeBuyDDialogActivity
import java.math.BigDecimal
import java.util.Timer
import kotlin.math.abs

class MeetNewSkinChaatActivity : MvpActivity(), ChatPageListView, ClickEventListener, AdListener {
    var enterTime: Long = 0L
    var isAdShown = false
    var textWatcher: TextWatcher? = null
    var isMarked = false
    var isAdapterRefreshing = false
    var isBlocked = false
    var isAssistantChat = false
    var isAgoreShown = false
    var isLoading = false
    var userId = ""
    var peerId = ""
    var userName = ""
    var userAvatar = ""
    var chatType2: String? = null
    lateinit var balance: BigDecimal
    var batchCount = -1
    val commentLazy = lazy { CommonDialog(this) }
    val isSecretHolderShown: Boolean by DbPreference(false)
    lateinit var lazyState: Lazy<Any>
    lateinit var lastAccostText: String
    var counter = 0
    val timer = Timer()
    var tickCount = 0
    lateinit var tickTask: Runnable
    var isHandled = false

    enum class GiftSource {
        FromSendGift, FromRequestGift, FromRequestGiftTip,
        FromPaidPic, FromSendGiftTips, FromSendKissTips, FromSendRelationship, FromRequestRelationship
    }

    fun startLiveCall2(callType: Int) {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        // A call needs both an available network and an IM login. If either is missing, a network
        // error is shown.
        if (activeNetwork != null && activeNetwork.isAvailable && ImManager.getInstance().isImLoggedIn()) {
            // While already in a channel, only an ongoing video call with this same peer is
            // reopened. Every other case shows a toast.
            if (CallManager.getInstance().isInChannel) {
                if (CallManager.getInstance().isVideoCallState() && CallManager.getInstance().peerUserId == this.peerId) {
                    CallManager.getInstance().startVideoCall(
                        this@MeetNewSkinChaatActivity,
                        this.peerId,
                        "in_call",
                        this.userName,
                        this.userAvatar
                    )
                } else {
                    showToast(R.string.lm)
                }
            } else if (this.chatType2 == "TYPE_INITIATOR") {
                val coins = Wallet.getInstance().getCoins()
                // Uses the presenter's scale as the price. If the presenter or its scale is null,
                // the absolute default call price is used instead.
                val callPrice = (this@MeetNewSkinChaatActivity.presenter as ChatPageView?)?.getScale()
                    ?: abs(PriceConfig.defaultConfig.callPrice)
                // A recharge dialog appears only when coins are short and the feature is not
                // restricted. When restricted, the flow goes on to the permission request even
                // with too few coins.
                if (coins < callPrice && !FeatureRegistry.isRestricted()) {
                    val chatPresenter = this@MeetNewSkinChaatActivity.presenter as ChatPageView?
                    if (chatPresenter != null) {
                        chatPresenter.showRechargeDialog(
                            this@MeetNewSkinChaatActivity,
                            6,
                            price = chatPresenter.getScale()
                        )
                    }
                } else {
                    val permDenyList = mutableListOf<String>()
                    val permList = mutableListOf<String>()
                    permList.add("android.permission.RECORD_AUDIO")
                    permList.add("android.permission.CAMERA")
                    // Storage write permission is requested only below API 33.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                    requestRuntimePermissions(
                        this@MeetNewSkinChaatActivity,
                        permList,
                        permDenyList,
                        ChatPermissionCallback(this, permList, callType)
                    )
                    // This event is reported once the permission request has been issued. This
                    // method does not make it depend on whether the permissions are granted.
                    val uidck2 = this.userId
                    val callEvent = BaseTrackData()
                    callEvent.event = "c000_chat_livechat_call"
                    callEvent.value = 1.toString()
                    callEvent.type = ChatStarter.getSessionType().toString()
                    callEvent.userId = uidck2
                    reportEvent(callEvent)
                }
            } else {
                // The invite event and the success event are both reported right after the request
                // is sent, without waiting for any reply.
                CallSignaler.sendCallRequest(this.peerId, this.userName, 1)
                if (callType == 1) {
                    val mediaChatTipView =
                        this@MeetNewSkinChaatActivity.findViewById<FunMediaChatTipView>(ViewIds.view_media_chat_tips)
                    mediaChatTipView.dismiss(2)
                }
                val uidck2 = this.userId
                val inviteEvent = BaseTrackData()
                inviteEvent.event = "c000_chat_livechat_invite"
                inviteEvent.value = 1.toString()
                inviteEvent.type = ChatStarter.getSessionType().toString()
                inviteEvent.userId = uidck2
                reportEvent(inviteEvent)
                val uidck3 = this.userId
                val inviteSuccessEvent = BaseTrackData()
                inviteSuccessEvent.event = "t000_chat_livechat_invite_suc"
                inviteSuccessEvent.value = 1.toString()
                inviteSuccessEvent.type = ChatStarter.getSessionType().toString()
                inviteSuccessEvent.userId = uidck3
                reportEvent(inviteSuccessEvent)
            }
        } else {
            this.showNetworkError()
        }
    }

    override fun loadMore() {
        GiftPackAutoShower.tryAutoShowGiftPack(this, this.peerId)
    }

    override fun showHeader() {
        // Logs how long it took from enterTime until the header was shown.
        Logger.logInfo("about_chat", "初始化用时！！！！：" + (System.currentTimeMillis() - this.enterTime))
        getGiftAdapter()
        this@MeetNewSkinChaatActivity.findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).setInLoading(false)
        // The secret-holder popup is considered only when every one of these flags allows it and
        // the user's gender value is 1.
        if (isLoadingMore() && this.isAdapterRefreshing && !this.isBlocked && !this.isLoading
            && this.chatType2 != "TYPE_INITIATOR" && UserProfile.getInstance().getGender2() == 1
        ) {
            this.balance.toFloat()
            if (FeatureRegistry.isNotRestricted()
                && this@MeetNewSkinChaatActivity.findViewById<View>(ViewIds.ll_not_verify).visibility != View.VISIBLE
                && !this.isSecretHolderShown
            ) {
                if (getUserViewModel().isShowing) {
                    // Mode 2 records a red-point flag in the database before the view is
                    // dismissed.
                    if (getUserViewModel().mode == 2) {
                        UsersDatabase.getDatabase().getGiftDao().insert(
                            UserRelated("keyAgoreRedPointNeedShowAgore", "true")
                        )
                    }
                    getUserViewModel().dismiss()
                }
                setGiftPanelVisible(false)
                val imageView =
                    this@MeetNewSkinChaatActivity.findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call)
                // Posted 200 ms later, after the gift panel has been hidden.
                imageView.postDelayed(
                    SecretHolderPopupTask(this@MeetNewSkinChaatActivity),
                    200L
                )
            }
        }
        ChatOverlayManager.refreshRecGift(this)
        (this@MeetNewSkinChaatActivity.presenter as ChatPageView?)?.onDismissed(ChatStateUpdater(this))
        if (isLoadingMore()) {
            this@MeetNewSkinChaatActivity.findViewById<ImageView>(ViewIds.iv_set).visibility = View.VISIBLE
        }
        val it = this@MeetNewSkinChaatActivity.presenter as ChatPageView?
        if (it != null) {
            val messages = it.getMessages()
            if (messages != null) {
                var isNew = false
                // Look for an unread accost message among the last two messages
                if (messages.size > 1) {
                    // With fewer than two messages, nothing is scanned and no accost tip is shown.
                    val start = messages.size - 2
                    val end = messages.size
                    // Scans only the last two messages. Any accosted message from the peer reports
                    // a show event, but the scan stops at the first one that is also unread, so at
                    // most one receive event is reported per call.
                    for (index in start until end) {
                        val msg = messages[index]
                        // The "User Matched!" text is skipped, so it never counts as an accost
                        // message.
                        if (msg !is TextMessage || msg.text != "「User Matched!」") {
                            if (msg is TextMessage && msg.getTextIsAccosted() && !msg.isSelf()) {
                                // A null text is stored as an empty string before its quick-text
                                // id is looked up.
                                val _texts = msg.text ?: ""
                                // Set before the unread check below, because the receive event
                                // takes its id from this field rather than from the message.
                                this.lastAccostText = _texts
                                val showEvent = BaseTrackData()
                                showEvent.event = "f000_heartbeat_show"
                                // The type sent is the gender value plus one. For example, 0 is
                                // sent as "1".
                                showEvent.type = (UserProfile.getInstance().getGender2() + 1).toString()
                                showEvent.value = QuickTextStore.findIdByText(_texts).toString()
                                reportEvent(showEvent)
                            }
                            if (msg is TextMessage && msg.getTextIsAccosted() && !msg.isSelf() && !msg.isRead()) {
                                val _texts = this.lastAccostText
                                val receiveEvent = BaseTrackData()
                                receiveEvent.event = "t000_heartbeat_receive"
                                receiveEvent.type = (UserProfile.getInstance().getGender2() + 1).toString()
                                receiveEvent.value = QuickTextStore.findIdByText(_texts).toString()
                                reportEvent(receiveEvent)
                                isNew = true
                                break
                            }
                        }
                    }
                }
                // The heartbeat animation plays a single loop, and only when an unread accost
                // message was found.
                if (isNew) {
                    val msv_accost_tip = this@MeetNewSkinChaatActivity.findViewById<FunSvggaView>(ViewIds.msv_accost_tip)
                    msv_accost_tip.setLoops(1)
                    msv_accost_tip.setListen(AccostTipListener(this))
                    msv_accost_tip.visibility = View.VISIBLE
                    msv_accost_tip.loadSrc("likenewskin_chat_accosst_heartbeat.svga")
                }
            }
        }
    }

    override fun onAdLoaded(banner: FunAdsRessponse) {
        LinkRouter.open(this, banner.link, banner.link_title)
        val entrance = banner.id
        val clickEvent = BaseTrackData()
        clickEvent.event = "c000_chat_banner_cc"
        // Gender 0 maps to "1". Any other value maps to "2".
        clickEvent.type = if (UserProfile.getInstance().getGender2() == 0) "1" else "2"
        clickEvent.value = entrance.toString()
        reportEvent(clickEvent)
    }

    override fun resetState() {
        MeetNewOneTimeBuyDDialogActivity.start(this, "2")
    }

    override fun setBalance(relationship: BigDecimal) {
        this.balance = relationship
        // Two decimals in the default locale. For example, 3.5 shows as "3.50", or as "3,50" where
        // a comma is the decimal separator.
        val relationVal = "%.2f".format(relationship.toDouble())
        this@MeetNewSkinChaatActivity.findViewById<TextView>(ViewIds.tv_relationship).text = relationVal
        updateCallMode()
        if (FeatureRegistry.isShow937Entrance()) {
            // The balance must be strictly greater than the unlock limit. Being equal to the limit
            // is not enough.
            if (this.balance.compareTo(BigDecimal(IntimacyManager.getUnlockFreeChatLimit2())) > 0) {
                if (this.chatType2 == "TYPE_INITIATOR") {
                    // -1 means the stored tip count for this peer has not been read yet. It is
                    // read from the database at most once per activity instance. Missing rows
                    // count as 0, and a stored value that is not an integer makes toInt throw.
                    if (this.batchCount == -1) {
                        val result = UsersDatabase.getDatabase().getGiftDao().queryByKey("keyFreeCallTip" + this.peerId)
                        if (!result.isNullOrEmpty()) {
                            this.batchCount = result[0].value.toInt()
                        } else {
                            this.batchCount = 0
                        }
                    }
                    // The free-call dialog is shown only while the count is 0. Writing 1 under a
                    // per-peer key keeps it from showing again for this peer, even in later
                    // sessions.
                    if (this.batchCount == 0) {
                        val videoCallDialog = SingleButtonDialog(this@MeetNewSkinChaatActivity)
                        videoCallDialog.setTitle(getString(R.string.r0))
                        videoCallDialog.setMessage(getString(R.string.w1, this.userName))
                        videoCallDialog.setOkText(ResUtils.getString(R.string.add))
                        videoCallDialog.show()
                        this.batchCount = 1
                        UsersDatabase.getDatabase().getGiftDao().insert(
                            UserRelated("keyFreeCallTip" + this.peerId, this.batchCount.toString())
                        )
                    }
                }
            }
        }
        this@MeetNewSkinChaatActivity.findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call).visibility =
            if (FeatureRegistry.isRestricted()) (View.GONE) else (View.VISIBLE)
        if (this@MeetNewSkinChaatActivity.chatType2 == "TYPE_INITIATOR") {
            this@MeetNewSkinChaatActivity.findViewById<MeetChatEditView>(ViewIds.et_input).setHintText(getString(
                R.string.a0p
            ))
        } else {
            this@MeetNewSkinChaatActivity.findViewById<MeetChatEditView>(ViewIds.et_input).setHintText(getString(
                R.string.a0o
            ))
        }
        if (!FeatureRegistry.isRestricted() && this@MeetNewSkinChaatActivity.chatType2 != "TYPE_INITIATOR" && !this.isAssistantChat && !this.isAgoreShown) {
            this@MeetNewSkinChaatActivity.findViewById<ImageView>(ViewIds.iv_top_agore).visibility = View.GONE
        } else {
            this@MeetNewSkinChaatActivity.findViewById<ImageView>(ViewIds.iv_top_agore).visibility = View.GONE
        }
        refreshMoreItems()
        getGiftAdapter().pointsReceived = relationship.toFloat()
    }

    override fun setPageIndex(index: Int) {
        // Only the loading flag is cleared. The index is not used.
        this@MeetNewSkinChaatActivity.findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).isLoadingData = false
    }

    override fun createPresenter(): BasePresenter<*> {
        return ChatPresenter(this)
    }

    override fun clearList() {
        val giftAdapter = getGiftAdapter()
        val it = this@MeetNewSkinChaatActivity.presenter as ChatPageView?
        giftAdapter.minMoneyPoints = it?.getVolume()?.toInt() ?: 20
        val scaleAdapter = getGiftAdapter()
        val scalePresenter = this@MeetNewSkinChaatActivity.presenter as ChatPageView?
        scaleAdapter.maxMoneyPoints = scalePresenter?.getScale()?.toInt() ?: 40
        // Both limits are set before the refresh, so the adapter redraws using the new range.
        getGiftAdapter().notifyDataSetChanged()
    }

    fun handleCallType(callType: Int) {
        // Stops here whenever this check returns true, before any call state is looked at.
        if (checkPhotoPermission(false)) return
        if (CallManager.getInstance().isInChannel) {
            // An ongoing call is resumed only if it is with this same peer and of the matching
            // kind. Otherwise a toast is shown.
            if (CallManager.getInstance().isVoiceCallState() && CallManager.getInstance().peerUserId == this.peerId) {
                CallManager.getInstance().startVoiceCall(
                    this@MeetNewSkinChaatActivity,
                    this.peerId,
                    "in_call",
                    this.userName,
                    this.userAvatar
                )
            } else if (CallManager.getInstance().isVideoCallState() && CallManager.getInstance().peerUserId == this.peerId) {
                CallManager.getInstance().startVideoCall(
                    this@MeetNewSkinChaatActivity,
                    this.peerId,
                    "in_call",
                    this.userName,
                    this.userAvatar
                )
            } else {
                showToast(R.string.lm)
            }
        } else when (callType) {
            0 -> {
                if (this.chatType2 == "TYPE_REPLY") {
                    // In a reply chat, a type 0 call needs audio or video to be enabled. If
                    // neither is enabled, a dialog is shown instead.
                    if (!CallSettings.getInstance().isAudioOpen() && !CallSettings.getInstance().isVideoOpen()) {
                        (commentLazy.value as CommonDialog).show()
                        return
                    }
                }
                CallPermissionHelper.startCallWithPermission(this@MeetNewSkinChaatActivity, callType)
            }
            1 -> CallPermissionHelper.startCallWithPermission(this@MeetNewSkinChaatActivity, callType)
            2 -> CallPermissionHelper.startCallWithPermission(this@MeetNewSkinChaatActivity, callType)
        }
    }
}
