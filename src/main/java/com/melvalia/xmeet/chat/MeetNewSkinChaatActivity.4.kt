package com.melvalia.xmeet.chat

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunTransllateView
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import decoration.ui.DecorationCache
import app.call.CallManager
import app.main.core.call.sendCallInvite
import app.chat.callback.BackgroundChangeListener
import app.main.core.chat.ChatChangeListener
import app.main.core.chat.ChatEntrance
import app.main.core.chat.InitiatorDialogRefreshAction
import app.main.core.chat.InitiatorRelationshipAction
import app.chat.callback.RecordPermissionCallback
import app.main.core.chat.ReplyDialogRefreshAction
import app.main.core.chat.ReplyRelationshipAction
import app.main.core.chat.SameSexReplyRequestAction
import app.main.core.chat.applyCallMode
import app.main.core.chat.buildImageUrl
import app.main.core.chat.reportEvent
import app.main.core.chat.showRechargeDialog
import app.main.core.chat.toast
import d.Ooo.OO.r.chat2.ChatPageListView
import d.Ooo.OO.r.chat2.ChatPageView
import app.main.core.chat.popup.GiftTipPopup
import app.main.core.chat.popup.GuidePopup
import d.Ooo.OO.r.popup.RelationshipGuiderPopup
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.chat.widget.PlayerControlView
import app.obf.core.ui.chat.message.PriceSelectionCallback
import app.main.core.chat.widget.dialog.RequestGiftDialog
import app.ui.relation.dialog.RelationDialog
import app.ui.relation.dialog.UnlockRelationDialog
import app.config2.FeatureRegistry
import app.main.core.decoration.avatar.pendant.PendantLoader
import app.main.core.event.GiftInitResult
import app.image.ImageLoaderHelper
import app.main.core.stat.StatEvent
import app.data.db.PreferenceProperty
import app.ui.base.MvpActivity
import app.main.core.ui.dialog.CommonDialog
import app.main.core.ui.util.DisplayUtils
import app.main.core.ui.util.resString
import app.main.core.ui.util.setVisible
import app.main.core.user.CallPriceConfig
import app.main.core.user.ImConnection
import app.main.core.user.UserSession
import app.friend.Wallet
import app.res2.ViewIds
import app.main.widget.DialogViewIds
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import kotlin.math.abs

class MeetNewSkinChaatActivity : MvpActivity(), ChatPageListView, ClickEventListener, AdListener {
    var inputWatcher: TextWatcher? = null
    var chatCallback: PlayerControlView? = null
    var isMuted = false
    var isGiftSending = false
    var isCallPending = false
    var isClosing = false
    var isConnected = false
    var callbackHolder: PriceSelectionCallback? = null
    var isAccostShown = false
    var isAdapterRefreshing = false
    var userPreviewInfo: LikeUserPrevviewInfo? = null
    var isBlocked2 = false
    var userId: String = ""
    var peerId: String = ""
    var userName: String = ""
    var userAvatar: String = ""
    var chatType2: String? = null
    var disableServiceByLocalTime = false
    var giftSource: GiftSource? = null
    val guideLazy: Lazy<GuidePopup>
    val dialogLazy: Lazy<RelationshipGuiderPopup>
    val giftTipDialog: Lazy<GiftTipPopup>
    val popupLazy: Lazy<*>
    /**
     * These preferences back showInitiatorSameSexTip and showReplySameSexTip, which pass their own
     * property reference to getValue and setValue.
     */
    val initiatorSameSexTipPref: PreferenceProperty<Boolean>
    val replySameSexTipPref: PreferenceProperty<Boolean>
    var isFirstLoad = false
    val callTimer: Timer
    var retryCount = 0
    val panelLazy: Lazy<*>
    val pendingTask: Runnable
    var isClosed = false

    // 同性提示是否还需要显示（发起方）
    private var showInitiatorSameSexTip: Boolean
        get() = initiatorSameSexTipPref.getValue(::showInitiatorSameSexTip)
        set(value) = initiatorSameSexTipPref.setValue(::showInitiatorSameSexTip, value)

    // 同性提示是否还需要显示（回复方）
    private var showReplySameSexTip: Boolean
        get() = replySameSexTipPref.getValue(::showReplySameSexTip)
        set(value) = replySameSexTipPref.setValue(::showReplySameSexTip, value)

    enum class GiftSource {
        FromSendGift, FromRequestGift,
        FromRequestGiftTip,
        FromPaidPic,
        FromSendGiftTips,
        FromSendKissTips,
        FromSendRelationship,
        FromRequestRelationship,
    }

    fun showTranslateView() {
        if (isBusy()) {
            return
        }
        findViewById<FunTransllateView>(R.id.ag1).apply {
            visibility = View.VISIBLE
            updateState(0)
        }
    }

    override fun hideSpinner() {
        getGiftAdapter().notifyDataSetChanged()
        val recyclerView: RecyclerView = findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list)
        // The cast throws if the list's layout manager is not a LinearLayoutManager, and the
        // adapter!! below throws if no adapter is set.
        val layaoutManager = recyclerView.layoutManager as LinearLayoutManager
        val position = layaoutManager.findLastVisibleItemPosition()
        // 倒数第二条可见时把列表往下滚一点
        if (position == recyclerView.adapter!!.itemCount - 2) {
            findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).smoothScrollBy(0, DisplayUtils.dpToPx(this@MeetNewSkinChaatActivity, 100F))
        }
    }


    override fun appendMessages(messages: ArrayList<IMMessage>, index: Int) {
        getGiftAdapter().addAll(messages)
        // This reports `index` new items at position 0, so `index` must equal the number of items
        // placed at the front. For example, with 20 old items and 5 loaded, positions 0 to 4 are
        // new and the old first item moves to 5.
        getGiftAdapter().notifyItemRangeInserted(0,index)      // appendMessage到前面
        // The bound check keeps notifyItemChanged from targeting a position past the end, for
        // example when the new batch is the whole list.
        if (index<getGiftAdapter().itemCount){
            // 刷新插入块之后的第一条
            getGiftAdapter().notifyItemChanged(index)
        }
    }

    fun updateCallMode() {
        // A null presenter makes both checks false, so mode 2 is applied.
        if ((presenter as ChatPageView?)?.isLiveEnded() == true || (presenter as ChatPageView?)?.isFullscreen() == true) {
            applyCallMode(this@MeetNewSkinChaatActivity, 0)
        } else {
            applyCallMode(this@MeetNewSkinChaatActivity, 2)
        }
    }

    override fun showLikeUser(
        likeUserInfo: LikeUserPrevviewInfo?
    ) {
        userPreviewInfo = likeUserInfo
        val facades = likeUserInfo?.facades ?: arrayListOf()
        // Only the first facade's path is used.
        userAvatar = buildImageUrl(if (facades.isEmpty()) "" else facades[0].path)
        // Any chatType2 other than "TYPE_INITIATOR", including null, gets UnlockRelationDialog and
        // the reply actions.
        val isInitiator = chatType2 == "TYPE_INITIATOR"
        if (isInitiator) {
            val dialog = RelationDialog(this@MeetNewSkinChaatActivity, userAvatar)
            dialog.refreshAction = InitiatorDialogRefreshAction(this@MeetNewSkinChaatActivity, dialog)
            dialog.relationshipAction = InitiatorRelationshipAction(this@MeetNewSkinChaatActivity)
            // Both dialog types are stored in callbackHolder, so each must be a
            // PriceSelectionCallback. Each call to showLikeUser replaces the previous one.
            callbackHolder = dialog
        } else {
            val dialog = UnlockRelationDialog(this@MeetNewSkinChaatActivity, userAvatar, userPreviewInfo?.gender)
            dialog.refreshAction = ReplyDialogRefreshAction(this@MeetNewSkinChaatActivity, dialog)
            dialog.relationshipAction = ReplyRelationshipAction(this@MeetNewSkinChaatActivity)
            callbackHolder = dialog
        }
        ImageLoaderHelper.load(
            this,
            userAvatar,
            findViewById<FunmeAvatarImageView>(ViewIds.iv_avatar_other),
            R.drawable.agr,
            crossFade = false
        )

        findViewById<FunmeAvatarImageView>(ViewIds.iv_avatar_other).setPendant(
            PendantLoader.buildConfig(likeUserInfo?.pendant)
        )

        findViewById<FrameLayout>(ViewIds.fl_avatar).setOnClickListener(this@MeetNewSkinChaatActivity)
        // The click listener is set even when the avatar is hidden in restricted mode.
        findViewById<FrameLayout>(ViewIds.fl_avatar).setVisible(!FeatureRegistry.isRestricted())
        getGiftAdapter().userInfo = likeUserInfo
        getGiftAdapter().setAvatarModel(userAvatar)
        getGiftAdapter().notifyDataSetChanged()
        // The current user's bubble goes to ChatChangeListener and the peer's bubble goes to
        // BackgroundChangeListener. A null bubble is passed as an empty key.
        DecorationCache.load(UserSession.getInstance().bubble() ?: "", ChatChangeListener(this@MeetNewSkinChaatActivity))
        DecorationCache.load(likeUserInfo?.bubble ?: "",
            BackgroundChangeListener(this@MeetNewSkinChaatActivity)
        )
        getUserViewModel().bindCallerInfo(
            userAvatar,
            userName,
            likeUserInfo?.pendant,
            chatType2,
            likeUserInfo?.vipType
        )

        // 弹窗判断
        if (showInitiatorSameSexTip && chatType2 == "TYPE_INITIATOR" && userPreviewInfo?.gender == UserSession.getInstance().gender()) {
            // The flag is cleared in the preference before the dialog is shown, so this tip
            // appears at most once. The initiator branch is checked first, and at most one of the
            // two dialogs is shown.
            showInitiatorSameSexTip = false
            val dialog = CommonDialog(this@MeetNewSkinChaatActivity)
            dialog.setTitleText(getString(R.string.auh))
            dialog.setMessageText(
                getString(
                    R.string.alk,
                    userName,
                    userName,
                    userName
                ))
            dialog.findViewById<TextView>(DialogViewIds.tv_message).gravity = Gravity.START
            dialog.setOkText(resString(R.string.add))
            dialog.show()
        } else if (showReplySameSexTip && chatType2 == "TYPE_REPLY" && userPreviewInfo?.gender == UserSession.getInstance().gender()) {
            showReplySameSexTip = false
            val dialog = RequestGiftDialog(this@MeetNewSkinChaatActivity)
            if (userPreviewInfo?.gender == 0) {
                dialog.findViewById<TextView>(ViewIds.tv_message).text = getString(R.string.a6b, userName)
            } else {
                dialog.findViewById<TextView>(ViewIds.tv_message).text = getString(R.string.w2, userName)
            }
            dialog.findViewById<TextView>(ViewIds.tv_message).gravity = Gravity.START
            dialog.requestAction = SameSexReplyRequestAction(this@MeetNewSkinChaatActivity)
            dialog.show()
        }
        // This is posted on every call, whether or not a tip dialog was shown. A null pendant is
        // sent as an empty string.
        EventBus.getDefault().post(GiftInitResult(userId, likeUserInfo?.pendant ?: ""))
    }

    fun refreshDiamondBalance(){
        findViewById<TextView>(ViewIds.tv_gift_diamond_bottom).text = Wallet.getInstance().diamondCount().toInt().toString()
    }

    fun startLiveCall(requestCode: Int) {
        // 检查网络状态
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // Both system network availability and the IM connection are required. This check runs
        // before the in-call check, so resuming an existing call also needs a connection.
        if (networkInfo == null || !networkInfo.isAvailable || !ImConnection.getInstance().isConnected()) {
            showNetworkError()
            return
        }

        // 已在通话中
        if (CallManager.getInstance().inCall) {
            // An ongoing call is resumed only when it is active and with this peer. Any other
            // ongoing call shows a toast and returns, so a second call is never started here.
            if (CallManager.getInstance().isCallActive() && CallManager.getInstance().remoteUserId == peerId) {
                CallManager.getInstance().resumeCall(this@MeetNewSkinChaatActivity, peerId, "in_call", "chat_call", userName, userAvatar)
            } else {
                toast(R.string.lm)
            }
            return
        }

        // 发起通话
        if (chatType2 == "TYPE_INITIATOR") {
            // 发起者拨打电话，检查余额
            val balance = Wallet.getInstance().callBalance()
            // The presenter's price is used when there is one. Otherwise the configured per-minute
            // price is used, made non-negative by abs, so a value of -30 becomes 30 and a balance
            // of 20 leads to the recharge dialog.
            val priceByTime = (presenter as ChatPageView?)?.callPrice() ?: abs(CallPriceConfig.current.pricePerMinute)
            // 余额不足时显示充值提示
            if (balance < priceByTime && !FeatureRegistry.isRestricted()) {
                (presenter as ChatPageView?)?.let { presenter ->
                    val pirce = if (presenter != null) presenter.callPrice() else abs(CallPriceConfig.current.pricePerMinute)
                    presenter.showRechargeDialog(this@MeetNewSkinChaatActivity, 5, pirce = pirce)
                }
            } else {
                // 余额充足
                // 检查录音权限
                val pendingPermissions = ArrayList<String>()
                val displayPermissions = arrayListOf(Manifest.permission.RECORD_AUDIO)
                requestRuntimePermissions(this@MeetNewSkinChaatActivity, displayPermissions, pendingPermissions, RecordPermissionCallback(
                    this@MeetNewSkinChaatActivity,
                    displayPermissions,
                    requestCode
                ))

                // This is reported on every initiator path that isn't a recharge, and it does not
                // depend on the permission result.
                StatEvent().apply { eventId = "c000_chat_livechat_call"
                    extra = 2.toString()
                    extra2 = ChatEntrance.currentSource().toString()
                    extra3 = userId }.let {
                    reportEvent(it)
                }

            }
        } else {
            // 邀请对方通话
            sendCallInvite(peerId, userName, 0)
            if (requestCode == 1) {
                findViewById<FunMediaChatTipView>(ViewIds.view_media_chat_tips).showTip(1)
            }
            StatEvent().apply { eventId = "c000_chat_livechat_invite"
                extra = 2.toString()
                extra2 = ChatEntrance.currentSource().toString()
                extra3 = userId }.let {
                reportEvent(it)
            }
            // The success event is reported right after sendCallInvite, without checking any
            // result from it.
            StatEvent().apply { eventId = "t000_chat_livechat_invite_suc"
                extra = 2.toString()
                extra2 = ChatEntrance.currentSource().toString()
                extra3 = userId }.let {
                reportEvent(it)
            }
        }
    }


    override fun setRefreshing(isFirst: Boolean) {
        isFirstLoad = isFirst
    }

    /**
     * True only when every condition holds, and isLoadingMore() and isAdapterRefreshing must be
     * true while the other flags must be false. Reading .value on the three Lazy popups creates
     * them on the first call if they don't exist yet.
     */
    override fun isEmpty() = isConnected && !isBlocked2 && !isClosing && !isMuted && !giftTipDialog.value.isShowing && !dialogLazy.value.isShowing && !guideLazy.value.isShowing && isLoadingMore() && isAdapterRefreshing && !isAccostShown && !isGiftSending && !isCallPending

}
