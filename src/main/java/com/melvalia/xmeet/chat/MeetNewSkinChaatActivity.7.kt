package com.melvalia.xmeet.chat

import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountHelper
import app.main.core.api.ApiService
import app.bag.BagManager
import app.chat.callback.CallButtonHandler
import app.chat.callback.ChatActionListener
import app.chat.callback.ChatInitAction
import app.chat.callback.EditViewClickListener
import app.chat.callback.FinishActivityAction
import app.chat.callback.InputTextWatcher
import d.Ooo.OO.r.chat.GiftTabAdapter
import app.chat.util.ChatEventTracker
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.obf.core.ui.chat.message.PriceSelectionCallback
import d.Ooo.OO.r.message.NoticeMessageA
import app.main.core.chat.page.ChatPagePresenter
import d.Ooo.OO.r.chat2.ChatPageView
import app.main.core.chat.reportEvent
import app.main.core.chat.subscribeRequest
import app.ui.base.MvpActivity
import app.ui.dialog3.SingleButtonDialog
import app.network.ApiServiceProvider
import app.util.DeviceInfo
import app.main.core.framework.util.ViewHelper
import app.main.core.framework.util.getAppString
import app.image.ExpiryCheckCallback
import app.moment.filter.FraudWordFilter
import app.settings.UserSettings
import app.friend.FriendManager
import app.friend.UserProfile
import app.res2.ViewIds
import app.common.view.CommonHelpers
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.MeetBanReqquest
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.chat.ui.LikGiftSvggaView
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE
import com.melvalia.xmeet.widget.LikeNewGiftSShowView

class MeetNewSkinChaatActivity : MvpActivity<ChatPageView, ChatPagePresenter>(), ChatPageView,
    ClickEventListener, AdListener {

    var peerId: String = ""
    var userId: String = ""
    var chatType2: String? = null
    var isPro: Boolean = false
    var isAssistantChat: Boolean = false
    var isLocked: Boolean = false
    var isBlocked: Boolean = false
    var isLoading: Boolean = false

    var retryCount: Int = 0
    val refreshRunnable: Runnable

    var callbackHolder: PriceSelectionCallback? = null
    var pendingMessage: IMMessage? = null
    var soundMessage: SoundMessage? = null
    var customMessage2: CustomMessage? = null
    var pendingGift: FunGifttVo? = null
    val giftDialog: Lazy<*>
    lateinit var giftTabAdapter: GiftTabAdapter
    val viewHelper: ViewHelper
    val chatLazy: Lazy<*>
    val bottomBarState: Lazy<*>

    var gridPanelShown: Boolean = false
    lateinit var inputTextWatcher: TextWatcher
    var adBanner: FunmeBannnerAdView? = null
    var isAgoreShown = false
    var isClosing = false

    override fun initData() {
        val cachedCode = CommonHelpers.createStatsEvent(ChatEventTracker)
        cachedCode.operateCode = "t000_chat_roles"
        val profileCompanion = UserProfile
        cachedCode.statisticsObj = CommonHelpers.valueOfPlus(profileCompanion, 1)

        // Comma-separated audit flags: 1 version, 2 device, 3 phone, 4 user; "5" when none match
        val accountHelper = AccountHelper
        val versionCode = DeviceInfo.getVersionCode(BaseApplication.getInstance()).toString()
        var source = if (accountHelper.isAuditVersion(versionCode)) "1" else ""

        if (accountHelper.isAuditDevice(DEFAULT_DEVICE.device_id)) {
            // The comma is added only when a flag is already present, so the list never starts
            // with a comma. A device match alone gives "2", and all of 1, 2 and 4 give "1,2,4".
            if (!source.isEmpty()) {
                source = CommonHelpers.concatChar(source, ',')
            }
            source = CommonHelpers.concatChar(source, '2')
        }
        val phone = UserSettings.getInstance().getPhone()
        // A null phone is replaced by "-1" so isAuditPhone always receives a non-null string.
        if (accountHelper.isAuditPhone(phone ?: "-1")) {
            if (!source.isEmpty()) {
                source = CommonHelpers.concatChar(source, ',')
            }
            source = CommonHelpers.concatChar(source, '3')
        }
        val currentUserId = profileCompanion.getInstance().getUserId().toString()
        if (accountHelper.isAuditUser(currentUserId)) {
            if (!source.isEmpty()) {
                source = CommonHelpers.concatChar(source, ',')
            }
            source = CommonHelpers.concatChar(source, '4')
        }
        // An empty source becomes "5", so entrance is never empty. Two worked cases: version and
        // phone audit give "1,3", and no audit match gives "5".
        val entrance = source.ifEmpty { CommonHelpers.concatChar(source, '5') }
        cachedCode.entrance = entrance
        reportEvent(cachedCode)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_set).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_top_agore).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_input_send).setOnClickListener(this)
        // This must follow setOnClickListener on the line above, because View.setOnClickListener
        // makes the view clickable again. Swapping the two lines would leave the send button
        // active from the start.
        findViewById<ImageView>(ViewIds.iv_input_send).setClickable(false)
        findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call).setOnClickListener(this)
        findViewById<LikGiftSvggaView>(ViewIds.iv_input_gift).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_input_emoji).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_input_more).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_input_pic_service_account).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_gift_diamond_bottom).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_gift_layout).setOnClickListener(this)
        findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift).setOnClickListener(this)
        // The same view is looked up again to reach its actionView. The view and its action child
        // share this activity's click handling.
        val giftShowView = findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)
        giftShowView.actionView.setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_private_photo_send).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_private_photo_select).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_private_photo_close).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_chat_image_show_unlock).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_chat_image_show_gift_close).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.ic_chat_image_show_close).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fL_gift_batter).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_add_topic_add).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_topic_back).setOnClickListener(this)
        findViewById<FrameLayout>(ViewIds.fl_gift_relation).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_help).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_feedback).setOnClickListener(this)
        findViewById<CardView>(ViewIds.card_rec_gift).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_rec_gift_close).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_notification_close).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_notification_click_bn).setOnClickListener(this)
        // The emoji delete button uses its own listener instead of the activity's shared click
        // handling.
        findViewById<FrameLayout>(ViewIds.fl_emoji_delete).setOnClickListener(
            EditViewClickListener(this)
        )
        // Tip clicks and tip closing on the media tip view each get a dedicated handler bound to
        // this activity.
        findViewById<FunMediaChatTipView>(ViewIds.view_media_chat_tips).setOnTipsClick(
            CallButtonHandler(this)
        )
        findViewById<FunMediaChatTipView>(ViewIds.view_media_chat_tips).setOnClose(
            ChatInitAction(this)
        )
        findViewById<TextView>(ViewIds.tv_verify_account).setOnClickListener(this)
        findViewById<TextView>(ViewIds.tv_uk_male).setOnClickListener(this)
        findViewById<FunSvggaView>(ViewIds.msv_accost_tip).setOnClickListener(this)

        inputTextWatcher = InputTextWatcher(this)
        val editText = findViewById<MeetChatEditView>(ViewIds.et_input).editText
        editText.addTextChangedListener(inputTextWatcher)
        findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // A negative dy is a scroll toward earlier messages. Only a step past 50 px in
                    // one callback hides the keyboard and gift panel, so small jitters leave them
                    // open.
                    if (dy < -50) {
                        hideKeyboard()
                        hideGiftPanel(200L)
                    }
                }
            }
        )
        getGiftAdapter().listener = ChatActionListener(this)
    }

    override fun initOther() {
        super.initOther()
        if (isNumeric(peerId)) {
            FraudWordFilter.loadUserFraudMsgs(userId.toInt())
        }
        BagManager.loadGifts()
        val presenter = presenter

        // Loading is set only for the "TYPE_INITIATOR" chat type, and a null chatType2 counts as
        // false.
        presenter?.setLoading(chatType2 == "TYPE_INITIATOR")
        presenter?.clearChat()
        // The gift adapter's filter follows the blocked flag, and it is told the peer id before
        // any gifts are shown.
        getGiftAdapter().giftFilterOn = isBlocked
        getGiftAdapter().partnerId = peerId
        presenter?.setCameraState(isBlocked, isLocked)

        // This condition also drives setMicEnabled below, so scrolling and the mic change
        // together.
        if (isNumeric(peerId) || isAgoreShown) {
            presenter?.scrollToBottom()
        }
        if (isNumeric(peerId)) {
            presenter?.showRetry()
        }
        presenter?.setMicEnabled(isNumeric(peerId) || isAgoreShown)
        presenter?.onDismissed { updateCallMode() }
        if (isNumeric(peerId)) {
            presenter?.hideLoading()
        }
        if (isLoadingMore()) {
            presenter?.dismissDialog()
        }
        if (FriendManager.isFriend(peerId)) {
            presenter?.dismissAll()
        }
        presenter?.hideKeyboard()
        // When permission is refused, the dialog cannot be dismissed by back or an outside touch.
        // Its only button runs FinishActivityAction, so the chat does not continue without the
        // permission.
        presenter?.requestPermission { pass ->
            if (!pass) {
                val singleButtonDialog = SingleButtonDialog(this@MeetNewSkinChaatActivity)
                singleButtonDialog.setCanceledOnTouchOutside(false)
                singleButtonDialog.setCancelable(false)
                singleButtonDialog.setTitle(getString(R.string.auh))
                // The message text depends on gender, with 0 selecting one string and any other
                // value the other.
                if (UserProfile.getInstance().getGender() == 0) {
                    singleButtonDialog.setMessage(getString(R.string.a6_))
                } else {
                    singleButtonDialog.setMessage(getString(R.string.vz))
                }
                singleButtonDialog.setOkText(getAppString(R.string.add))
                singleButtonDialog.confirmCallback = FinishActivityAction(this@MeetNewSkinChaatActivity)
                singleButtonDialog.show()
            }
        }
        if (isLoadingMore()) {
            val peer = peerId.toInt()
            // Inserts a notice message before the last item of the list and scrolls down
            val callback: () -> Unit = {
                val currentPresenter = this.presenter
                currentPresenter?.getMessages()?.add(NoticeMessageA())
                val adapter = getGiftAdapter()
                adapter.hasTrailingCard = true
                if (!adapter.messages.isEmpty()) {
                    // The notice goes just before the current last item. With 5 messages it lands
                    // at index 4, and the old last item shifts to 5. The isEmpty check keeps index
                    // from being -1, which add would reject.
                    val index = adapter.messages.size - 1
                    adapter.messages.add(index, NoticeMessageA())
                    // Only the inserted position is reported, so the rest of the list is not
                    // rebound.
                    adapter.notifyItemInserted(index)
                }
                findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).scrollToBottom()
            }
            // The ban check sends the peer id with the list [1] plus the current user id. The
            // notice-insertion callback is wrapped in ExpiryCheckCallback rather than run
            // directly.
            ApiServiceProvider.create(ApiService::class.java)
                .checkBanStatus(MeetBanReqquest(peer, listOf(1)), UserProfile.getInstance().getUserId())
                .subscribeRequest(null, false, ExpiryCheckCallback(callback))
        }
    }

    enum class GiftSource {
        FromSendGift, FromRequestGift, FromRequestGiftTip,
        FromPaidPic, FromSendGiftTips, FromSendKissTips,
        FromSendRelationship, FromRequestRelationship
    }

    enum class ListMode { ordinary, backpack }

    companion object {
        /**
         * Maps an entry-source name to a numeric code. The three recommend sources all collapse to
         * 4, and any unlisted name gives 0.
         */
        fun toSourceCode(from: String): Int {
            return when (from) {
                "FROM_RANK" -> 1
                "FROM_MOMENT" -> 2
                "FROM_MOMENT_DIRECT" -> 3
                "FROM_RECOMMEND_NEARBY" -> 4
                "FROM_RECOMMEND_POPULAR" -> 4
                "FROM_RECOMMEND_NEW" -> 4
                "FROM_DETAILS" -> 5
                "FROM_BOOST_RECOM" -> 6
                else -> 0
            }
        }
    }
}
