/*
 * Runs the one-to-one chat screen for a single peer. initView reads the peer id, name, role and
 * entry source from the launching Intent, builds the message list, emoji grid, gift pager, topic
 * library and "more" pager, then the attached ChatPresenter calls back through the
 * ChatPageListView overrides below. onClick hands every tap to RequestHelper.handleClick, and
 * onClickEvent compares the tapped view with each lookup in one long chain. The bottom panels
 * (add, voice, emoji, topic library, gift) share the input bar's bottom margin and a set of flags,
 * so hideGiftPanel(duration) can close whichever one is open. While a panel animates,
 * setInputIntercept(true) sets isBlocked2, and onClickEvent then ignores every tap except close.
 */
package com.melvalia.xmeet.chat

import android.os.Handler
import android.text.TextWatcher
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.chat.widget.PlayerControlView
import app.chat.util.SoundPlayer
import app.chat.util.VoiceRecorder
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.chat.util.KeyboardHeightWatcher
import d.Ooo.OO.r.chat.ChatAdapter
import d.Ooo.OO.r.chat.GiftPagerAdapter
import d.Ooo.OO.r.chat.MorePagerAdapter
import d.Ooo.OO.r.chat.GiftTabAdapter
import d.Ooo.OO.r.chat.TabListAdapter
import d.Ooo.OO.r.chat.TopicListAdapter
import d.Ooo.OO.r.chat2.ChatPageListView
import app.util.CacheValueDelegate
import app.ui.base.MvpActivity
import app.data.db.PreferenceProperty
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeQuickkMsg
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.TextMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.call.invite.CallInviteDialog
import app.chat.callback.ChatBlockUserAction
import app.chat.callback.DismissAndCallbackAction as CancelDismissAction
import app.chat.callback.ChatRefreshRunnable
import app.chat.callback.CloseTipRunnable
import app.chat.callback.EnableVideoAction as ConfirmLockAction
import app.chat.callback.DismissAction
import app.chat.callback.DismissAndCallbackAction
import app.chat.callback.DismissAndUnlockAction as DismissAndCheckAction
import app.chat.callback.DismissAndUnlockAction
import app.chat.callback.EnableFeatureAction
import app.chat.callback.GiftSelectCallback
import app.chat.callback.GiftDetailSendAction
import app.chat.callback.GiftSendDialogCallback
import app.chat.callback.LiveChatLockAction
import app.chat.callback.LockSelectAction
import app.chat.callback.OpenMainAction
import app.chat.callback.PrivatePhotoCallPopupAction
import app.chat.callback.PrivatePhotoIconUpdater
import app.chat.callback.QuickMsgDialog
import app.chat.callback.RemindCcListener
import app.chat.callback.SecretChatDismissAction
import app.chat.callback.SecretPickTracker
import app.chat.callback.SecretSelectOneAction
import app.chat.callback.SecretSelectTwoAction
import d.Ooo.OO.r.chat2.ChatPageView
import d.Ooo.OO.r.popup.AgoreGuidePopup
import d.Ooo.OO.r.popup.AgoreGuideSimplePopup
import d.Ooo.OO.r.popup.ContentPopup
import d.Ooo.OO.r.popup.RelationshipGuiderPopup
import d.Ooo.OO.r.popup.SecretPhotoGiftGuiderPopup
import d.Ooo.OO.r.popup.SecretPhotoGuiderPopup
import app.obf.core.ui.chat.message.GiftDetailDialog
import app.obf.core.ui.chat.message.ImageCloseDialog
import app.obf.core.ui.chat.message.ActionSheetDialog as MediaSourceDialog
import app.chat.widget.dialog.PaymentPopup
import app.obf.core.ui.chat.message.QuantityPopup
import app.obf.core.ui.chat.message.RequestGiftDialog
import app.meet.box.ui.ActionSheetDialog
import app.res2.ViewIds
import app.ui.dialog3.CommonDialog
import app.ui.dialog3.SingleButtonDialog
import app.util.dpIntToPx
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.db.UsersDatabase
import java.util.HashSet
import android.animation.ValueAnimator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.CommonHelpers.newTrackData
import app.common.view.CommonHelpers.valueOfPlus
import app.gift.helper.GiftUtils
import app.chat.callback.AddLayoutAnimListener
import app.friend.FriendManager.isBlocked as isBlockedUser
import app.chat.callback.GiftContentAnimListener
import app.chat.callback.GiftListLoader
import app.chat.callback.InputMarginRestoreListener
import app.chat.callback.InputMarginReverseAddAlphaListener
import app.chat.callback.QuickMsgClickListener
import app.chat.callback.RequestHelper
import app.chat.callback.ShowAddLayoutTask
import app.chat.callback.TopicLibAnimListener
import app.chat.util.ChatEventTracker
import app.chat.gift.GiftManager
import app.main.core.chat.widget.input.InputPanelController
import app.config2.FeatureRegistry
import app.data.db.UserRelated
import d.Ooo.OO.track.BaseTrackData
import app.util.PrefDelegate
import app.friend.UserProfile
import app.friend.UserTimeTracker
import com.melvalia.xmeet.chat.ui.LikGiftSvggaView
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunTransllateView
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import decoration.ui.DecorationCache
import app.call.CallSession as CallManager
import app.call.AgoreCallSignaler.sendCallRequest as sendCallInvite
import app.chat.callback.BackgroundChangeListener
import app.chat.callback.DecorationChangeListener as ChatChangeListener
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity.Companion.toSourceCode
import app.chat.callback.OtherAvatarUpdateAction as InitiatorDialogRefreshAction
import app.chat.callback.SendRelationshipAction as InitiatorRelationshipAction
import app.chat.callback.RecordPermissionCallback
import app.chat.callback.OtherAvatarRefreshAction as ReplyDialogRefreshAction
import app.chat.callback.RelationshipRequestAction as ReplyRelationshipAction
import app.main.core.chat.SameSexReplyRequestAction
import app.main.core.chat.applyCallMode
import app.chat.callback.buildImageUrl
import app.chat.callback.reportEvent
import app.main.core.chat.showRechargeDialog
import app.chat.callback.toast
import app.obf.core.ui.chat.message.PriceSelectionCallback
import app.ui.relation.dialog.RelationDialog
import app.ui.relation.dialog.UnlockRelationDialog
import app.dress.DressConfigProvider as PendantLoader
import app.main.core.event.GiftInitResult
import app.image.ImageLoader.ImageLoaderHelper
import app.main.core.stat.StatEvent
import app.main.core.ui.util.DisplayUtils
import app.util.getAppString as resString
import app.util.setVisible
import app.friend.PriceScaleManager as CallPriceConfig
import app.friend.ImManager as ImConnection
import app.friend.UserSession
import app.friend.Wallet
import app.res2.ViewIds as DialogViewIds
import org.greenrobot.eventbus.EventBus
import kotlin.math.abs
import android.os.Build
import app.call.permission.helper.CallPermissionHelper
import app.call.CallSettings
import app.call.AgoreCallSignaler as CallSignaler
import app.meet.core.chat.AccostTipListener
import app.chat.callback.ChatOverlayManager
import app.chat.callback.ChatPermissionCallback
import app.chat.callback.ChatStarter
import app.chat.callback.ChatStateUpdater
import app.chat.callback.SecretHolderPopupTask
import app.chat.callback.showToast
import app.chat.util.QuickTextStore
import app.friend.ImManager
import app.friend.IntimacyManager
import app.friend.PriceScaleManager as PriceConfig
import app.util.CacheValueDelegate as DbPreference
import app.bag.GiftPackAutoShower
import app.ui.base.BasePresenter
import app.util.Logger2 as Logger
import app.meet.core.ui.util.ResUtils
import app.welvavan.HelperBannerNavigator as LinkRouter
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.pay.view.MeetNewOneTimeBuyDDialogActivity
import android.animation.ObjectAnimator
import app.chat.callback.AddLayoutAnimatorListener
import app.chat.callback.EmojiLayoutAnimListener
import app.client.core.common.util.EventReporter
import app.chat.callback.InputLayoutCollapseListener
import app.chat.callback.InputLayoutRetractListener
import d.Ooo.OO.r.popup.ContentPopup as FullScreenPopup
import app.chat.util.ChatTopics
import app.chat.tips.UserTipsRecorder
import app.util.Logger2
import app.util.logInfoTagged
import app.image.ImageLoader
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.main.ui.widget.MarqueeTextView
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import androidx.cardview.widget.CardView
import app.account.AccountHelper
import app.api.ApiService
import app.bag.BagManager
import app.chat.callback.CallButtonHandler
import app.chat.callback.ChatActionHandler as ChatActionListener
import app.chat.callback.ChatInitAction
import app.chat.callback.EditViewClickListener
import app.chat.callback.FinishActivityAction
import app.chat.callback.InputTextWatcher
import d.Ooo.OO.r.message.NoticeMessageA
import app.main.core.chat.page.ChatPagePresenter
import app.chat.callback.subscribeRequest
import app.network.ApiServiceProvider
import app.util.DeviceInfo
import app.util.DensityUtil
import app.image.ExpiryCheckCallback
import app.moment.filter.FraudWordFilter
import app.settings.UserSettings
import app.friend.FriendManager
import app.common.view.CommonHelpers
import com.melvalia.xmeet.bean.MeetBanRequest
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import app.config2.AppConfig
import app.util.LogUtil
import app.util.PrefDelegate as Preference
import app.util.TimeSync as TimeHelper
import app.util.Logger2.logInfo
import app.chat.callback.BannerSizeAdapter
import app.chat.callback.EmojiInsertListener
import app.chat.callback.GiftBagClickListener
import app.chat.callback.GiftSendListener as GiftItemClickListener
import app.shared.core.chat.GiftLoadCallback
import app.shared.core.chat.GiftPageChangeListener
import app.shared.core.chat.GiftPreviewListener
import app.chat.callback.GiftClickListener
import app.chat.callback.GiftPopupClickListener
import app.chat.callback.GiftTabClickAction
import app.shared.core.chat.InputClickListener
import app.shared.core.chat.KeyboardHeightListener
import app.chat.callback.ChatPresenter2
import app.shared.core.chat.MessageEventObserver
import app.shared.core.chat.PrivateVideoObserver
import app.chat.callback.TopicListListener
import app.chat.callback.TopicTabClickListener
import app.chat.callback.TopicTextWatcher
import app.chat.callback.VoiceRecordListener
import app.shared.core.chat.initTopBar
import app.chat.callback.ChatExtensionsKt.showTopic as loadTopicLib
import app.shared.core.chat.setInputBottomMargin
import app.shared.core.chat.toAvatarUrl
import d.Ooo.OO.r.chat.MediaRecorder2
import app.shared.core.chat.TopicLibLoadListener
import app.chat.widget.VideoPlayerView
import app.shared.core.chat.helper.EmojiKeyboard
import app.shared.core.chat.helper.GifUrlLoader
import app.chat.util.ChatTopics as TopicLibHelper
import app.config2.FeatureRegistry as SkinConfigManager
import app.dress.DressConfigProvider as DecorationRepository
import app.shared.core.event.center.MessageEventCenter
import app.friend.FriendManager as ConversationExtManager
import app.util.TimeSync as ServerClock
import app.common.core.user.UserSession as UserManager
import app.shared.core.manager.UserVisitManager
import com.melvalia.xmeet.chat.ui.XFunLinearLayoutManager
import java.util.Date
import android.view.WindowManager
import app.friend.UserProfile as UserProfileHolder
import app.util.PrefsStore
import app.chat.callback.GiftHideAnimationListener
import app.chat.callback.InputMarginScaleListener
import app.chat.callback.PrivatePhotoHideAnimationListener
import app.chat.callback.TopicLibHideListener
import file.download.FileDownloader
import com.melvalia.xmeet.chat.ui.FunZoomImageView
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView
import com.melvalia.xmeet.player.FunMeExoPlay
import java.io.File
import java.text.SimpleDateFormat
import kotlin.concurrent.thread
import android.content.Intent
import android.widget.EditText
import app.image.BanChecker
import app.chat.callback.ChatStarter as AppSession
import app.chat.callback.ChatRefreshAction
import app.chat.callback.EmojiAnimatorListener
import app.chat.callback.EmojiLayoutShower
import app.chat.callback.FileMessageClickListener
import app.chat.callback.InputPanelRestoreUpdater
import app.chat.callback.InputPanelSlideUpdater
import app.chat.callback.MediaTipMessageCallback
import app.chat.callback.MediaTipMessageListener
import app.chat.callback.TopicLibToEmojiAnimatorListener
import app.main.core.chat.buyAndSendGift
import app.chat.callback.ChatExtensionsKt.hideAddTopic
import app.chat.callback.ChatOverlayManager.hideRecGift
import app.main.core.chat.openDiamondRecharge
import app.chat.callback.openGiftPanel
import app.main.core.chat.openQuickMessageMore
import app.chat.callback.TranslateGuideHelper.sendMessage as sendInputMessage
import app.chat.callback.showToastRes
import app.chat.callback.showToastText
import app.chat.callback.ChatExtensionsKt.showTopic
import app.chat.util.RecommendGiftMgr
import app.chat.util.RecommendGiftMgr.RecommendGiftRecord
import app.res.IdRes2
import com.melvalia.xmeet.chat.ui.FunSwitch
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity
import android.view.KeyEvent
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import app.util.Logger2 as AppLogger
import app.floatview.FloatViewManager
import app.chat.callback.BottomBarClickListener
import app.chat.callback.InputMarginFromNListener
import app.chat.callback.PrivatePhotoAnimListener
import app.chat.callback.VoiceLayoutHideListener
import d.Ooo.OO.r.chat.GiftFeatureAdapter
import d.Ooo.OO.r.chat.GiftFeatureAdapter.MoreLayoutItem
import app.chat.gift.GiftManager as ChatUtils
import app.obf.core.util.ConfigMarker
import app.obf.core.util.MenuMarker
import org.greenrobot.eventbus.Subscribe as EventSubscribe
import org.greenrobot.eventbus.ThreadMode
import app.chat.callback.DecorationChangedListener
import decoration.ui.DecorationUpdate
import app.obf.core.util.FreeChatUpdate
import app.obf.core.util.NoticeMarker
import app.obf.core.util.SubscriptionUpdate
import app.obf.core.util.UpDataMeCancelLike
import app.pay.PurchaseHelper
import java.util.regex.Pattern
import com.melvalia.xmeet.chat.ui.FunGiftRelationShhipProgress
import com.melvalia.xmeet.chat.ui.InstructionsView
import com.melvalia.xmeet.chat.ui.FunGiftAddView
import com.melvalia.xmeet.chat.ui.LikFunRecordButton
import androidx.viewpager.widget.ViewPager

/**
 *  聊天页面
 *
 * Chat screen. Routes taps on its views to the matching action: gifts, emoji, photo, topics,
 * notifications and help.
 */
class MeetNewSkinChaatActivity :
    MvpActivity(),
    ChatPageListView,
    ClickEventListener,
    AdListener {
    // The views of layout ah.
    private val cv_private_video get() = findViewById<FunMeExoPlay>(R.id.cv_private_video)
    /**
     * Each getter calls findViewById on every read, so nothing is cached and each use repeats the
     * lookup. They only work once the content view from getLayoutId (layout ah) is set, which is
     * why initView and later callbacks use them and no field initializer does.
     */
    private val et_input get() = findViewById<MeetChatEditView>(R.id.et_input)
    private val et_topic get() = findViewById<EditText>(R.id.et_topic)
    private val fl_avatar get() = findViewById<FrameLayout>(R.id.fl_avatar)
    private val fl_gift_bag get() = findViewById<FrameLayout>(R.id.fl_gift_bag)
    private val fl_gift_layout_container get() = findViewById<FrameLayout>(R.id.fl_gift_layout_container)
    private val fl_little_helper_features get() = findViewById<View>(R.id.fl_little_helper_features)
    private val grp_gift_relation_ship get() = findViewById<FunGiftRelationShhipProgress>(R.id.grp_gift_relation_ship)
    private val isv_gift get() = findViewById<InstructionsView>(R.id.isv_gift)
    private val iv_avatar_self get() = findViewById<FunmeAvatarImageView>(R.id.iv_avatar_self)
    private val iv_input_emoji get() = findViewById<ImageView>(R.id.iv_input_emoji)
    private val iv_input_gift get() = findViewById<LikGiftSvggaView>(R.id.iv_input_gift)
    private val iv_input_more get() = findViewById<ImageView>(R.id.iv_input_more)
    private val iv_input_pic_service_account get() = findViewById<ImageView>(R.id.iv_input_pic_service_account)
    private val iv_input_private_photo_or_call get() = findViewById<ImageView>(R.id.iv_input_private_photo_or_call)
    private val iv_input_send get() = findViewById<ImageView>(R.id.iv_input_send)
    private val iv_set get() = findViewById<ImageView>(R.id.iv_set)
    private val iv_top_agore get() = findViewById<ImageView>(R.id.iv_top_agore)
    private val layout_gift_ad get() = findViewById<FunGiftAddView>(R.id.layout_gift_ad)
    private val ll_input_layout get() = findViewById<FrameLayout>(R.id.ll_input_layout)
    private val msv_accost_tip get() = findViewById<FunSvggaView>(R.id.msv_accost_tip)
    private val rb_voice_bn get() = findViewById<LikFunRecordButton>(R.id.rb_voice_bn)
    private val rv_content_list get() = findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list)
    private val rv_emoji_list get() = findViewById<RecyclerView>(R.id.rv_emoji_list)
    private val rv_tabs get() = findViewById<RecyclerView>(R.id.rv_tabs)
    private val rv_topic_lib_tab get() = findViewById<RecyclerView>(R.id.rv_topic_lib_tab)
    private val siv_gift_preview get() = findViewById<FunSvggaView>(R.id.siv_gift_preview)
    private val tv_gift_send get() = findViewById<TextView>(R.id.tv_gift_send)
    private val tv_gift_sum get() = findViewById<TextView>(R.id.tv_gift_sum)
    private val tv_name_other get() = findViewById<TextView>(R.id.tv_name_other)
    private val tv_wait_tip get() = findViewById<TextView>(R.id.tv_wait_tip)
    private val view_chat_video_show get() = findViewById<FunMeExoPlay>(R.id.view_chat_video_show)
    private val vp_gift get() = findViewById<ViewPager>(R.id.vp_gift)
    private val xrv_topic_lib get() = findViewById<XFunmeRecyclerView>(R.id.xrv_topic_lib)
    var chatAdapter: VoiceRecorder? = null
    var chatAdapterListener: VoiceRecorder.RecordData? = null
    var chatAdapter2: ChatAdapter? = null
    var enterTime = 0L
    @JvmField var pendingMessage: IMMessage? = null
    var mediaRecorder: MorePagerAdapter? = null
    var giftPagerAdapter: GiftPagerAdapter? = null
    var inputTextWatcher: TextWatcher? = null
    var chatInputPresenter: KeyboardHeightWatcher? = null
    /**
     * Written only by setSelectable. Both isEmpty and the secret-holder branch of showHeader
     * require it to be true, so until the presenter calls setSelectable(true) those paths stay
     * off.
     */
    @JvmField var isAdapterRefreshing: Boolean = false
    /**
     * While this is true, Back in onKeyDown closes the private-photo panel through
     * setPrivatePhotoPanel(true), and isEmpty returns false. setPrivatePhotoPanel(true) clears it
     * again.
     */
    @JvmField var isClosing: Boolean = false
    /**
     * Decides whether the notification-permission tip may still appear today. initView derives it
     * from the stored keyChatNotificationTip record: it is false once three tips have been shown,
     * and true when the last tip was on an earlier day. setTabIndex and onResume show the tip only
     * while this is true and notifications are off.
     */
    var isClosed = false
    var giftTabAdapter: GiftTabAdapter? = null
    /**
     * Non-null accessors for adapters created in initView. Any call made before initView has
     * assigned the field throws through !!. getGiftAdapter2 and getFeedbackHelper return the same
     * GiftPagerAdapter instance.
     */
    @JvmName("requireGiftTabAdapter")
    fun getGiftTabAdapter(): GiftTabAdapter = giftTabAdapter!!
    fun getGiftAdapter2(): GiftPagerAdapter = giftPagerAdapter!!
    fun getFeedbackHelper(): GiftPagerAdapter = giftPagerAdapter!!
    /**
     * Set in initView when peerId is the reserved id customer_service. Like isAssistantChat,
     * isAgoreShown and isBusinessPromotion, it makes isLoadingMore() and canShowExtraFeatures()
     * false and makes isBusy() true, which turns off the relation row, translate view and extra
     * panel items.
     */
    @JvmField var isCustomerService: Boolean = false
    @JvmField var adContainer: FrameLayout? = null   // 广告容器
    var isAdShown: Boolean = false
    @JvmField var fileMessage: FileMessage? = null
    var inputWatcher: TextWatcher? = null
    @JvmField var imageMessage: ImageMessage? = null
    @JvmField var soundMessage: SoundMessage? = null
    @JvmField var customMessage2: CustomMessage? = null
    @JvmField var refreshTask: TimerTask? = null
    /**
     * The last gift passed to showGiftResult. Together with batchGiftCount and retryCount it
     * drives the combo counter. Tapping the combo view (fL_gift_batter) resends this gift with
     * batchGiftCount, and does nothing while the gift is null or the count is 0 or below.
     */
    @JvmField var pendingGift: FunGifttVo? = null
    @JvmField var isBlocked: Boolean = false
    var isConnected: Boolean = false
    var isLocked: Boolean = false
    @JvmField var userPreviewInfo: LikeUserPrevviewInfo? = null
    @JvmField var isAssistantChat = false
    @JvmField var customMessage: CustomMessage? = null
    @JvmField var batchGiftCount: Int = 0
    /**
     * While this is set, Back calls hideAddTopic instead of any other close step, and isEmpty
     * returns false. No code in this class sets it to true.
     */
    @JvmField var isMuted: Boolean = false
    @JvmField var isAudioMuted = false
    /**
     * Set to true by setFlags only in its online case. After that, onClickEvent honours just three
     * targets (close, the gift show view and its verify link), and both showEndState and later
     * setFlags calls do nothing.
     */
    @JvmField var isLoading: Boolean = false
    @JvmField var isLoadingMore: Boolean = false
    @JvmField var isBusinessPromotion: Boolean = false
    /**
     * gridPanelShown tracks the voice layout (fl_voice_layout), emojiPanelShown the emoji grid,
     * and addPanelShown the + panel, which rotateMoreIcon keeps in step. At most one is expected
     * to be true. hideGiftPanel(duration) checks them in the order add, voice, emoji, then
     * isAnimating for the topic library.
     */
    @JvmField var gridPanelShown: Boolean = false
    @JvmField var emojiPanelShown: Boolean = false
    @JvmField var addPanelShown: Boolean = false
    @JvmField var isEmojiShown: Boolean = false
    @JvmField var selectedGift: FunGifttVo? = null
    /**
     * Copied from isLabelGift in showGiftResult. When it is true and BagManager.hasGift reports
     * enough of the pending gift, a combo tap sends from the bag with sendGift instead of buying
     * through buyAndSendGift.
     */
    var batchEnabled: Boolean = false
    /**
     * Set to true by setProgress when the gift show view appears, and cleared by
     * closeGiftRecommend. isEmpty returns false while it is set.
     */
    var isAccostShown: Boolean = false
    /**
     * Cleared by closeChatImageShow. isEmpty returns false while it is true.
     */
    @JvmField var isGiftSending = false
    var chatHelper: TabListAdapter? = null
    var chatLoader: TopicListAdapter? = null
    // The Kotlin names of the two topic adapters; the first call also fills the properties the
    // Java helpers read (topicLibTabAdapter, topicLibAdapter).
    @JvmName("requireTopicLibTabAdapter")
    fun getTopicLibTabAdapter(): TabListAdapter = chatHelper!!.also { topicLibTabAdapter = it }
    @JvmName("requireTopicLibAdapter")
    fun getTopicLibAdapter(): TopicListAdapter = chatLoader!!.also { topicLibAdapter = it }
    /**
     * Set in initView for the reserved peer id guider_test. It hides the avatar and call icon,
     * marks the adapter as isAgoreChat, and makes isLoadingMore() false, while initOther still
     * scrolls to the bottom and enables the mic for this id.
     */
    @JvmField var isAgoreShown: Boolean = false
    var soundPlayer: SoundPlayer? = null
    /**
     * Entry source from the Intent extra open_chat_from, defaulting to FROM_MESSAGE. toSourceCode
     * turns it into the numeric extra2 sent with call and invite events, and getFromSource exposes
     * it to the presenter.
     */
    @JvmField var fromSource: String = "FROM_MESSAGE"
    @JvmField var peerId: String = ""
    @JvmField var userId: String = ""
    @JvmField var userName: String = ""
    @JvmField var userAvatar: String = ""
    @JvmField val selectedIds = HashSet<Int>()
    var pendingPromotionFetch: Boolean = false
    var isInputPanelShown: Boolean = false
    @JvmField var audioRecorder: PlayerControlView? = null
    var callbackHolder: PriceSelectionCallback? = null
    var isGuiderShown: Boolean = false
    var pageSize: Int = 0
    /**
     * Count of notification tips shown so far. initView restores it from the
     * keyChatNotificationTip record, and showNotificationTip increments it and writes it back
     * together with the time.
     */
    var dailyTipShownCount: Int = 0
    var isPageVisible: Boolean = false
    /**
     * Keyboard height measured by EmojiKeyboard in initView. When a panel replaces the soft
     * keyboard, this is set as the input bar's bottom margin so the bar keeps its height while the
     * keyboard goes away.
     */
    var inputBottomMargin = 0

    companion object {
        const val PAG_CHAT = "about_chat"
        /**
         * Intent extra keys read in initView. KEY_USER_ID supplies both userId and peerId.
         * KEY_RECOMMEND fills isBlocked (default false) and KEY_RECOMMEND_AUTO_GIFT fills isLocked
         * (default true); both are passed to the presenter's setCameraState.
         */
        const val KEY_USER_ID = "key_user_id"
        const val KEY_DELETE_USER = "KEY_DELETE_USER"
        const val KEY_TYPE = "key_type"
        const val TYPE_INITIATOR = "TYPE_INITIATOR"
        const val KEY_NAME = "key_name"
        const val KEY_FACE_URL = "key_face_url"
        const val KEY_RECOMMEND = "key_recommend"
        const val KEY_RECOMMEND_AUTO_GIFT = "key_recommend_auto_gift"

        const val FROM_MESSAGE : String = "FROM_MESSAGE"//消息页面 列表数据
        /**
         * Static entry for Java callers; it only forwards to toSourceCode.
         */
        @JvmStatic
        fun sourceTypeOf(from: String): Int = toSourceCode(from)
        const val FROM_MOMENT : String = "FROM_MOMENT"//动态数据
        const val FROM_MOMENT_DIRECT : String = "FROM_MOMENT_DIRECT"//动态数据
        const val FROM_RANK : String = "FROM_RANK"//排行榜
        const val FROM_DETAILS : String = "FROM_DETAILS"//直接点击 用户详情页面
        const val FROM_BOOST_RECOM : String = "FROM_BOOST_RECOM"//help me find 列表
        const val FROM_RECOMMEND_NEARBY: String = "FROM_RECOMMEND_NEARBY" //首页 nearby 打招呼
        const val FROM_RECOMMEND_POPULAR: String = "FROM_RECOMMEND_POPULAR" //首页 popular 打招呼
        const val FROM_RECOMMEND_NEW: String = "FROM_RECOMMEND_NEW" //首页 new 打招呼
        /**
         * 打招呼来源
         */
        fun toSourceCode(from: String): Int = when (from) {
            // Mapping: FROM_RANK gives 1, FROM_MOMENT 2, FROM_MOMENT_DIRECT 3, any of the three
            // recommend tabs 4, FROM_DETAILS 5 and FROM_BOOST_RECOM 6. FROM_MESSAGE and any
            // unknown string give 0. For example, a chat opened with fromSource FROM_RECOMMEND_NEW
            // reports extra2 "4" in startLiveCall.
            FROM_RANK -> 1
            FROM_MOMENT,
            -> 2

            FROM_MOMENT_DIRECT -> 3
            FROM_RECOMMEND_NEARBY,
            FROM_RECOMMEND_POPULAR,
            FROM_RECOMMEND_NEW,
            -> 4

            FROM_BOOST_RECOM -> 6
            FROM_DETAILS -> 5
            else -> 0
        }

        /**
         * 在提示视图上展示快捷消息，没有消息时隐藏
         */
        @JvmStatic
        fun bindTipView(
            activity: MeetNewSkinChaatActivity,
            ll_quick_messages: FrameLayout,
            pref: PrefDelegate<Boolean>,
            textView: TextView,
            msg: LikeQuickkMsg?,
        ) {
            // A null message only hides the text view and leaves its old tag and click listener in
            // place. Otherwise the message is kept as the view's tag, its real content becomes the
            // text, and a tap goes to QuickMsgClickListener together with the container and
            // preference.
            if (msg == null) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.tag = msg
                textView.text = msg.getRealContent()
                textView.setOnClickListener(
                    QuickMsgClickListener(
                        msg,
                        activity,
                        ll_quick_messages,
                        pref
                    )
                )
            }
        }
    }

    /**
     * Stored in giftSource, which starts as FromSendGift. Reordering these constants changes their
     * ordinal values.
     */
    enum class ChatEntrySource {
        /**
         * sendPrivatePhotoRequest handles the send group (FromSendGift, FromSendGiftTips,
         * FromSendKissTips, FromSendRelationship) and the request group (FromRequestGift,
         * FromRequestGiftTip, FromRequestRelationship) alike. FromPaidPic gets its own button
         * label and, like the request group, hides the bag and the diamond row.
         */
        FromSendGift, FromRequestGift, FromRequestGiftTip, FromPaidPic, FromSendGiftTips, FromSendKissTips, FromSendRelationship, FromRequestRelationship
    }

    /**
     * Stored in giftPanelType, which starts as ordinary. The constants are lowercase, so name
     * lookups such as valueOf need "ordinary" or "backpack" exactly.
     */
    enum class ChatMode {
        ordinary,// 普通状态
        backpack // 背包状态
    }

    /**
     * Built on first read. presenter must already be a ChatPageView by then, or the cast fails.
     */
    val giftDialog by lazy { QuickMsgDialog(this, presenter as ChatPageView) }
    /**
     * Main-thread handler for the delayed UI steps: the 100 ms panel shows after the keyboard
     * closes, the 3 s notification auto-hide and the 3 s refresh after a money gift.
     * hideNotificationBar and closeGiftRecommend cancel their tasks through removeCallbacks on
     * this handler.
     */
    @JvmField var handler = Handler(Looper.getMainLooper())

    val meKeyStore = CacheValueDelegate("FunMe_ME_KEY_STORE", true)
    val meKeyStoreUpdate = CacheValueDelegate("FunMe_ME_KEY_STORE_UPDATE", 0L)
    // Enlarges the dot of the selected page and shrinks the others
    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // refreshMoreItems adds one dot to ll_dot per page. If position is past the last dot,
            // no index matches it and every dot is drawn small.
            val childCount = (`_$_findCachedViewById`(ViewIds.ll_dot) as LinearLayout).childCount
            for (i in 0 until childCount) {
                val childAt = (`_$_findCachedViewById`(ViewIds.ll_dot) as LinearLayout).getChildAt(i)
                val params = childAt.layoutParams as LinearLayout.LayoutParams
                if (i == position) {
                    params.width = dpIntToPx(8)
                    params.height = dpIntToPx(8)
                    childAt.setBackgroundResource(R.drawable.yi)
                } else {
                    params.width = dpIntToPx(6)
                    params.height = dpIntToPx(6)
                    childAt.setBackgroundResource(R.drawable.yh)
                }
                childAt.layoutParams = params
            }
        }
    }

    val quickMessages by lazy { ArrayList<LikeQuickkMsg>() }

    /**
     * Stays true until refreshMoreItems first builds the more-panel pager. Setting it back through
     * setRefreshing(true) forces the pager to be rebuilt on the next refreshMoreItems call,
     * whether or not the item list has changed.
     */
    var isFirstLoad = true
    /**
     * The combo multiplier shown as "x<n>". showGiftResult resets it to 1 for a new gift or count
     * and increments it when the same gift is sent again with the same count.
     */
    @JvmField var retryCount = 1

    @JvmField var isDirty = true

    // 初始化定时器
    @JvmField val refreshTimer = Timer()
    var timerCount = 1

    /**
     * Confirm dialog shown by handleCallType when the reply side asks for a voice call (type 0)
     * while CallSettings has both audio and video off. OK runs EnableFeatureAction.
     */
    val commentLazy = lazy {
        CommonDialog(this).apply {
            setMessageRes(R.string.la)
            setOkTextRes(R.string.lc)
            setCancelTextRes(R.string.lb)
            okCallback = EnableFeatureAction(this@MeetNewSkinChaatActivity)
        }
    }
    /**
     * Same texts as commentLazy, but OK runs ConfirmLockAction, the alias imported for
     * EnableVideoAction.
     */
    @JvmField val likeLazy = lazy {
        CommonDialog(this).apply {
            setMessageRes(R.string.la)
            setOkTextRes(R.string.lc)
            setCancelTextRes(R.string.lb)
            okCallback = ConfirmLockAction(this@MeetNewSkinChaatActivity)
        }
    }
    /**
     * Which flow opened the gift panel. It is written only by sendPrivatePhotoRequest when gift
     * tabs exist, and that method then reads it to set the diamond row and the relation row.
     */
    @JvmField var giftSource: ChatEntrySource = ChatEntrySource.FromSendGift
    /**
     * Gift detail dialog built around getCurrentGift(), which is always the FunGifttVo(-1) held by
     * currentGiftLazy. It opens from the recommended-gift card, and GiftDetailSendAction handles
     * its selection.
     */
    val giftTipDialog2 by lazy {
        GiftDetailDialog(this, getCurrentGift()).apply {
            onGiftSelected = GiftDetailSendAction(this@MeetNewSkinChaatActivity, this)
        }
    }
    /**
     * LiveData from the session DAO's observeAll. initView observes it through ChatPresenter2 for
     * the activity's lifecycle.
     */
    @JvmField val likeMessageLiveData: LiveData<List<LikeQuickkMsg>> =
        UsersDatabase.getDatabase().getSessionDao().observeAll()

    @JvmField val bannerLazy = lazy {
        ImageCloseDialog(this)
    }
    /**
     * The message is chosen once, on first read, from chatType2: initiators get ls and everyone
     * else gets lr. A later change of role does not change an already built dialog.
     */
    val giftLazy by lazy {
        CommonDialog(this).apply {
            if (chatType2 == "TYPE_INITIATOR") {
                setMessageRes(R.string.ls)
            } else {
                setMessageRes(R.string.lr)
            }
            setOkTextRes(R.string.lq)
            setCancelTextRes(R.string.lp)
            okCallback = LockSelectAction(this@MeetNewSkinChaatActivity)
            cancelCallback = LiveChatLockAction
        }
    }
    /**
     * Confirm dialog whose OK runs ChatBlockUserAction with this dialog passed in.
     */
    val priceLazy by lazy {
        CommonDialog(this).apply {
            setMessage(getString(R.string.op))
            setCancelTextRes(R.string.on)
            setOkTextRes(R.string.oo)
            okCallback = ChatBlockUserAction(this@MeetNewSkinChaatActivity, this)
        }
    }

    @JvmField var giftSum = 1
    var batchCount = -1
    /**
     * The call invite dialog returned by getUserViewModel. initView and showLikeUser bind the
     * caller info into it, and showHeader dismisses it, first saving a red-dot flag when its mode
     * is 2.
     */
    val pickerDialog = lazy {
        CallInviteDialog(this).apply {
            listener = RemindCcListener(this, this@MeetNewSkinChaatActivity)
        }
    }
    /**
     * Three-option sheet: the first option runs SecretChatDismissAction, the second and third run
     * the two select actions, and cancel only goes to SecretPickTracker.
     */
    val emptyLazy = lazy {
        MediaSourceDialog(this).apply {
            findViewById<TextView>(ViewIds.tv_text1)!!.text = getString(R.string.nc)
            findViewById<TextView>(ViewIds.tv_text2)!!.text = getString(R.string.na)
            findViewById<TextView>(ViewIds.tv_text3)!!.text = getString(R.string.n_)
            findViewById<TextView>(ViewIds.tv_cancel)!!.text = getString(R.string.nb)
            onFirstClick = SecretChatDismissAction(this, this@MeetNewSkinChaatActivity)
            onSecondClick = SecretSelectOneAction(this, this@MeetNewSkinChaatActivity)
            onThirdClick = SecretSelectTwoAction(this, this@MeetNewSkinChaatActivity)
            onCancelClick = SecretPickTracker.INSTANCE
        }
    }
    /**
     * Quantity picker returned by getGiftPopup. A tap on fl_gift_layout dismisses it when it is
     * showing, and otherwise opens it through GiftPopupClickListener.
     */
    val lazyGiftPicker = lazy {
        QuantityPopup(this).apply {
            listener = GiftSelectCallback(this@MeetNewSkinChaatActivity, this)
        }
    }
    /**
     * Set by setTabIndex and reported as the entrance value of the f000_chat_pushremind event in
     * showNotificationTip.
     */
    var maxCount = 1
    /**
     * This user's role in the chat, from KEY_TYPE, with TYPE_INITIATOR as the default; the code
     * also compares it with TYPE_REPLY. Call pricing, input hints, same-sex dialogs, the relation
     * row and the free-call dialog all branch on it.
     */
    @JvmField var chatType2 = "TYPE_INITIATOR"
    @JvmField var pageCount = 1
    @JvmField var giftPanelType = ChatMode.ordinary
    val cacheStore = PreferenceProperty("keyIsSecretPhotoGuiderShow", false)

    /**
     * isEmpty reads guideLazy.value, giftTipDialog.value and dialogLazy.value, so the first
     * isEmpty call builds all three popups even if none is ever shown.
     */
    @JvmField val guideLazy = lazy {
        SecretPhotoGuiderPopup(this@MeetNewSkinChaatActivity).apply {
            dismissCallback = PrivatePhotoCallPopupAction(this@MeetNewSkinChaatActivity)
        }
    }

    init {
        PreferenceProperty("keyIsRelationshipGuiderShow", false)
    }

    val dialogLazy = lazy {
        RelationshipGuiderPopup(this).apply {
            dismissCallback = PrivatePhotoIconUpdater(this@MeetNewSkinChaatActivity)
        }
    }

    /**
     * Persisted under keyIsAgoreGuiderShow, false until something sets it.
     */
    var agoraGuiderShown: Boolean by
        PreferenceProperty("keyIsAgoreGuiderShow", false)
    /**
     * Shared SoundPlayer instance. chatListener is attached in onResume and detached in onPause,
     * and onPause also stops playback.
     */
    @JvmField var chatModel = SoundPlayer.getInstance()
    /**
     * Only onFinish acts: it calls stopSoundPlaying, which clears the playing flag of the current
     * sound message and redraws the list.
     */
    var chatListener: SoundPlayer.PlaybackListener = object : SoundPlayer.PlaybackListener {
        override fun onStart() {
        }

        override fun onFinish() {
            stopSoundPlaying()
        }

        override fun onProgress(progress: Long) {
        }
    }
    @JvmField val giftTipDialog = lazy {
        AgoreGuidePopup(this)
    }
    @JvmField val chatLazy = lazy {
        AgoreGuideSimplePopup(this)
    }
    /**
     * Text of the latest accost message found by showHeader. The receive event reports the id that
     * QuickTextStore finds for this text.
     */
    @JvmField var lastAccostText: String = ""

    val charPaymentPopup by lazy {
        PaymentPopup(this)
    }
    val badgeLazy = lazy {
        ActionSheetDialog(this).apply {
            setText1(getString(R.string.nc))
            showText2(getString(R.string.na))
            setCancelText(getString(R.string.nb))
            text1Callback = DismissAndCheckAction(this, this@MeetNewSkinChaatActivity)
            text2Callback = CancelDismissAction(this, this@MeetNewSkinChaatActivity)
        }
    }

    /**
     * Shown in onCreate when ImManager reports no login, with OK running OpenMainAction. onDestroy
     * dismisses it by reading value, which builds the dialog if it was never shown.
     */
    val accountExpiredDialog = lazy {
        SingleButtonDialog(this).apply {
            confirmCallback = OpenMainAction(this@MeetNewSkinChaatActivity)
            setMessage(getString(R.string.e5))
            setOkText(getAppString(R.string.add))
        }
    }

    @JvmField val secretPhotoGiftGuiderShown = PreferenceProperty("keyIsSecretPhotoGiftGuiderShow", false)
    var secretPhotoGiftGuiderShownFlag: Boolean by secretPhotoGiftGuiderShown

    init {
        PreferenceProperty("keyUKMale", true)
    }

    /**
     * Starts true. isEmpty returns false while it is set, and the photo button shows
     * lazyPhotoSendDialog while it is set; in an ordinary chat with it false, the tap shows a
     * toast instead.
     */
    @JvmField var isCallPending = true
    var videoCount = 1
    var cameraCount = 1
    var albumCount = 1
    @JvmField val lazyGiftGuiderView: Lazy<SecretPhotoGiftGuiderPopup> = lazy {
        SecretPhotoGiftGuiderPopup(this)
    }
    /**
     * Unlike badgeLazy, this sheet has a third option: tv_text3 and view2 are made visible here,
     * and the third tap runs DismissAction.
     */
    val lazyPhotoSendDialog = lazy {
        ActionSheetDialog(this).apply {
            setText1(getString(R.string.nc))
            showText2(getString(R.string.na))
            findViewById<TextView>(ViewIds.tv_text3)!!.text = getString(R.string.n_)
            findViewById<TextView>(ViewIds.tv_text3)!!.visibility = View.VISIBLE
            findViewById<View>(ViewIds.view2)!!.visibility = View.VISIBLE

            setCancelText(getString(R.string.nb))
            text1Callback = DismissAndUnlockAction(this, this@MeetNewSkinChaatActivity)
            text2Callback = DismissAndCallbackAction(this, this@MeetNewSkinChaatActivity)
            text3Callback = DismissAction(this, this@MeetNewSkinChaatActivity)
        }
    }
    @JvmField val lazyPrivacyDialog = lazy {
        RequestGiftDialog(this).apply {
            listener = GiftSendDialogCallback(this@MeetNewSkinChaatActivity, this)
        }
    }
    val bottomBarState: ContentPopup by lazy { ContentPopup(this@MeetNewSkinChaatActivity) }

    /**
     * refreshRunnable is posted 3 s after setProgress shows a money gift and is removed by
     * closeGiftRecommend. hideNotificationRunnable is posted 3 s after showNotificationTip and is
     * removed by hideNotificationBar.
     */
    val refreshRunnable: Runnable = ChatRefreshRunnable(this)
    val hideNotificationRunnable: Runnable = CloseTipRunnable(this)


    val viewCache7 = mutableMapOf<Int, View>()

    /**
     * isBlocked2 mirrors the input intercept set through setInputIntercept. While it is true,
     * onClickEvent honours only the close button and isEmpty is false. isBlocked3 is true while
     * the peer account is marked deleted, and sendPrivatePhotoRequest returns early then.
     */
    var isBlocked2 = false
    @JvmField var isBlocked3 = false

    /**
     * Returns the message-list ChatAdapter that initView creates. It throws through !! if called
     * before chatAdapter2 is assigned.
     */
    fun getGiftAdapter(): ChatAdapter = chatAdapter2!!

    /**
     * True while the topic library panel is open, and hideTopicLib(0) clears it. When it is set,
     * setGiftPanelVisible and the emoji tap use their topic-library-to-panel animators, and
     * hideGiftPanel(duration) closes the library when no other panel is open.
     */
    @JvmField var isAnimating = false
    var inputPanelController: InputPanelController? = null

    /**
     * Keeps the edit view's intercept and isBlocked2 in step. Every animation in this class that
     * passes true here has to be followed by a call with false from elsewhere, because until then
     * onClickEvent ignores every tap except close.
     */
    fun setInputIntercept(value: Boolean) {
        findViewById<MeetChatEditView>(ViewIds.et_input).setIntercept(value)
        isBlocked2 = value
    }

    /**
     * The id string is parsed as an Int. A non-numeric id such as assistant_prod becomes 0 before
     * the friend-manager block check.
     */
    override fun isBlocked(context: String): Boolean {
        return isBlockedUser(context.toIntOrNull() ?: 0)
    }

    fun setReceiverName(userName: String) {
        this.userName = userName
    }

    /**
     * While the peer's account is deleted ([deleted]) the input and the gift panel are locked;
     * [notify] also tells the user why with a toast.
     */
    fun refreshUserDeleted(deleted: Boolean, notify: Boolean) {
        isBlocked3 = deleted
        setInputIntercept(deleted)
        // The toast appears only when both flags are true. Passing false unlocks the input again
        // without any message.
        if (deleted && notify) {
            showToastRes(R.string.user_deleted)
        }
    }

    /**
     * The icon animates only when the state actually changes (45° when open, 0° when closed), and
     * any exception from the animation is swallowed. The new value is stored in every case, so
     * addPanelShown always follows the last request.
     */
    fun rotateMoreIcon(value: Boolean) {
        if (this.addPanelShown != value) {
            try {
                findViewById<ImageView>(ViewIds.iv_input_more).animate()
                    .rotation(if (value) 45f else 0f).start()
            } catch (_: Exception) {
            }
        }
        addPanelShown = value
    }

    /**
     * True only for an ordinary peer. It is false for the assistant, guider, customer service and
     * business promotion ids flagged in initView. The relation row, settings icon, extra
     * more-panel items, ban check and media tips all depend on it.
     */
    override fun isLoadingMore(): Boolean {
        return !isAssistantChat && !isAgoreShown && !isCustomerService && !isBusinessPromotion
    }

    /**
     * 底部+号面板展示：键盘弹出时先收起键盘，
     * 语音或emoji面板展示时切换为+号面板，
     * 否则以动画展开面板
     */
    fun setGiftPanelVisible(value: Boolean) {
        // Both tracking events are sent on each call before the panel logic runs.
        RequestHelper.trackEvent(
            BaseTrackData().apply {
                this.operateCode = "c000_chat_function_cc"
                this.statisticsObj = UserProfile.valueOfPlus(1)
            }
        )
        RequestHelper.trackEvent(
            BaseTrackData().apply {
                this.operateCode = "f000_bingo_show"
                this.statisticsObj = UserProfile.valueOfPlus(1)
            }
        )
        // Keyboard open: switch the window to resize mode, hide the keyboard and pin the input bar
        // at inputBottomMargin so it does not drop. ShowAddLayoutTask then shows the + panel 100
        // ms later, once the keyboard is gone.
        if (emojiKeyboard.isKeyboardVisible) {
            emojiKeyboard.setResizeMode(this)
            hideKeyboard()
            val lp =
                findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams
            lp.bottomMargin = inputBottomMargin
            findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = lp
            setInputIntercept(true)
            handler.postDelayed(ShowAddLayoutTask(this), 100)
            rotateMoreIcon(true)
        } else if (gridPanelShown) {
            findViewById<View>(ViewIds.fl_voice_layout).visibility = View.GONE
            gridPanelShown = false
            findViewById<View>(ViewIds.fl_add_layout).visibility = View.VISIBLE
            rotateMoreIcon(true)
        } else if (emojiPanelShown) {
            findViewById<ImageView>(ViewIds.iv_input_emoji).setImageResource(R.drawable.a3u)
            findViewById<View>(ViewIds.fl_emoji_layout).visibility = View.GONE
            emojiPanelShown = false
            findViewById<View>(ViewIds.fl_add_layout).visibility = View.VISIBLE
            rotateMoreIcon(true)
        } else {
            // No panel open: a 200 ms animator raises the bar. With the topic library open,
            // InputMarginReverseAddAlphaListener and TopicLibAnimListener drive it; otherwise
            // InputMarginRestoreListener and AddLayoutAnimListener do. Input stays intercepted for
            // the run.
            if (isAnimating) {
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 200
                animator.addUpdateListener(InputMarginReverseAddAlphaListener(this))
                animator.addListener(TopicLibAnimListener(this))
                setInputIntercept(true)
                animator.start()
            } else {
                val animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f)
                animator?.duration = 200
                animator?.addUpdateListener(InputMarginRestoreListener(this))
                animator?.addListener(AddLayoutAnimListener(this))
                setInputIntercept(true)
                animator?.start()
            }
        }
    }

    /**
     * Reverses setFlags by restoring full alpha and enabling the seven input and top buttons plus
     * the edit view. It acts only while isLoading is false, so after setFlags has run its online
     * case, this method does nothing.
     */
    override fun showEndState() {
        if (!isLoading) {
            findViewById<TextView>(ViewIds.tv_wait_tip).visibility = View.GONE
            findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call).alpha = 1.0f
            findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call).isEnabled = true
            findViewById<LikGiftSvggaView>(ViewIds.iv_input_gift).alpha = 1.0f
            findViewById<LikGiftSvggaView>(ViewIds.iv_input_gift).isEnabled = true
            findViewById<ImageView>(ViewIds.iv_input_emoji).alpha = 1.0f
            findViewById<ImageView>(ViewIds.iv_input_emoji).isEnabled = true
            findViewById<ImageView>(ViewIds.iv_input_more).alpha = 1.0f
            findViewById<ImageView>(ViewIds.iv_input_more).isEnabled = true
            findViewById<ImageView>(ViewIds.iv_top_agore).alpha = 1.0f
            findViewById<ImageView>(ViewIds.iv_top_agore).isEnabled = true
            findViewById<ImageView>(ViewIds.iv_input_pic_service_account).alpha = 1.0f
            findViewById<ImageView>(ViewIds.iv_input_pic_service_account).isEnabled = true
            findViewById<ImageView>(ViewIds.iv_set).alpha = 1.0f
            findViewById<ImageView>(ViewIds.iv_set).isEnabled = true
            findViewById<MeetChatEditView>(ViewIds.et_input).setIntercept(false)
        }
    }

    /**
     * Opens the gift panel for the given flow. It stops early when checkPhotoPermission shows its
     * blocking dialog or the peer is deleted. Request and paid-photo flows list only GiftManager's
     * enabled tabs, and send flows list all tabs. When tabs exist, it selects the first one, loads
     * gifts, resets the sum to 1, sets the button label and bag visibility, and slides the panel
     * up over 200 ms.
     */
    fun sendPrivatePhotoRequest(from: ChatEntrySource, realPrice: Int, cnt: Int) {
        if (checkPhotoPermission(true)) {
            return
        }
        if (isBlocked3) {
            return
        }
        hideKeyboard()
        var canShow = true
        val tabs =
            if (from == ChatEntrySource.FromRequestGift || from == ChatEntrySource.FromRequestGiftTip || from == ChatEntrySource.FromPaidPic
                || from == ChatEntrySource.FromRequestRelationship
            ) {
                GiftManager.getEnabledTabs()
            } else {
                GiftManager.getAllTabs()
            }
        // No tabs: show a toast, leave giftSource as it was, and skip all the panel work below.
        if (tabs.isEmpty()) {
            val msg = getString(R.string.ye)
            RequestHelper.showToast(this, msg)
            canShow = false
        } else {
            this.giftSource = from
            GiftManager.loadGiftList(GiftListLoader(from, this))
            val selectedTab = tabs[0]
            getGiftTabAdapter().selectedTab = selectedTab
            getGiftTabAdapter().setData(tabs)
            findViewById<RecyclerView>(ViewIds.rv_tabs).scrollToPosition(0)
            GiftUtils.showGiftPanel(
                this,
                selectedTab.tabId,
                from,
                null,
                4
            )
            GiftUtils.setGiftSum(this, 1)
            GiftUtils.updateRelationshipProgress(this)
            // The sum control is clickable unless the selected gift's id is -1. A null
            // selectedGift gives null != -1, which is true, so it stays clickable.
            GiftUtils.setGiftSumClickable(this, this.selectedGift?.id != -1)

            when (from) {
                ChatEntrySource.FromSendGift, ChatEntrySource.FromSendGiftTips, ChatEntrySource.FromSendKissTips, ChatEntrySource.FromSendRelationship -> {
                    getFeedbackHelper().giftSource = ChatEntrySource.FromSendGift
                    findViewById<TextView>(ViewIds.tv_gift_send).text = getString(R.string.mt)
                    FeatureRegistry.getGiftPanelConfig().show()
                    findViewById<FrameLayout>(ViewIds.fl_gift_bag).visibility = View.VISIBLE
                    RequestHelper.trackEvent(
                        newTrackData(ChatEventTracker.INSTANCE).apply {
                            this.operateCode = "f000_chat_gift_popshow"
                        }
                    )
                }

                ChatEntrySource.FromRequestGift, ChatEntrySource.FromRequestGiftTip, ChatEntrySource.FromRequestRelationship -> {
                    getFeedbackHelper().giftSource = ChatEntrySource.FromRequestGift
                    findViewById<TextView>(ViewIds.tv_gift_send).text = getString(R.string.mr)
                    FeatureRegistry.getGiftPanelConfig().show()
                    findViewById<FrameLayout>(ViewIds.fl_gift_bag).visibility = View.GONE
                }

                ChatEntrySource.FromPaidPic -> {
                    getFeedbackHelper().giftSource = ChatEntrySource.FromPaidPic
                    findViewById<TextView>(ViewIds.tv_gift_send).text = getString(R.string.ms)
                    FeatureRegistry.getGiftPanelConfig().show()
                    findViewById<FrameLayout>(ViewIds.fl_gift_bag).visibility = View.GONE
                }
            }
            getFeedbackHelper().notifyDataSetChanged()
        }
        // giftSource is only assigned when tabs exist, so returning here when no tabs were found
        // keeps the reads below from using a source set by an earlier call.
        if (!canShow) {
            return
        }
        when (giftSource) {
            ChatEntrySource.FromSendGift, ChatEntrySource.FromSendGiftTips, ChatEntrySource.FromSendKissTips, ChatEntrySource.FromSendRelationship -> findViewById<TextView>(
                ViewIds.tv_gift_diamond_bottom
            ).visibility = View.VISIBLE

            ChatEntrySource.FromRequestGift, ChatEntrySource.FromPaidPic, ChatEntrySource.FromRequestGiftTip, ChatEntrySource.FromRequestRelationship -> findViewById<TextView>(
                ViewIds.tv_gift_diamond_bottom
            ).visibility = View.GONE
        }
        // The relation row changes only in unrestricted ordinary chats. Initiators see it on send
        // flows and repliers on request flows, and FromPaidPic hides it for both. In any other
        // chat the row keeps its previous visibility.
        if (!FeatureRegistry.isRestricted() && isLoadingMore()) {
            if (chatType2 == "TYPE_INITIATOR") {
                if (giftSource == ChatEntrySource.FromSendGift || giftSource == ChatEntrySource.FromSendGiftTips || giftSource == ChatEntrySource.FromSendKissTips || giftSource == ChatEntrySource.FromSendRelationship) {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.GONE
                }
            } else {
                if (giftSource == ChatEntrySource.FromRequestGift || giftSource == ChatEntrySource.FromRequestGiftTip || giftSource == ChatEntrySource.FromRequestRelationship) {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.GONE
                }
            }
        }
        // Over 200 ms the mask fades in while the content, first set invisible, slides up from one
        // full height below (Y from 1 to 0). GiftContentAnimListener gets the end of the slide,
        // and input stays intercepted meanwhile.
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 200
        findViewById<View>(ViewIds.vw_gift_mask).startAnimation(animation)
        findViewById<FrameLayout>(ViewIds.fl_gift_layout).visibility = View.VISIBLE
        findViewById<LinearLayout>(ViewIds.layout_gift_content).visibility = View.INVISIBLE
        val slideAnimation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        slideAnimation.duration = 200
        slideAnimation.setAnimationListener(GiftContentAnimListener(this))
        setInputIntercept(true)
        findViewById<LinearLayout>(ViewIds.layout_gift_content).startAnimation(slideAnimation)
        // From now on, Back in onKeyDown closes this panel through hideGiftPanel() before any
        // other check except isBackLocked and isMuted.
        isGiftPanelShown = true
    }


    /**
     * A null userPreviewInfo gives null == 0, which is false, so the second message is shown.
     */
    fun showGenderTip() {
        if (userPreviewInfo?.gender == 0) {
            RequestHelper.showToastRes(this, R.string.lt)
        } else {
            RequestHelper.showToastRes(this, R.string.lu)
        }
    }

    /**
     * Shows the tip with the peer's name and schedules its hide after 3 s. It then increments the
     * count and stores it as "<count>_<time>" under keyChatNotificationTip, the format initView
     * parses back; the second tip shown, for example, stores "2_" followed by the tracker's time.
     */
    fun showNotificationTip() {
        findViewById<TextView>(ViewIds.tv_notification_tip).text =
            getString(R.string.o0, this.userName)
        findViewById<FrameLayout>(ViewIds.fl_notification_tip).visibility = View.VISIBLE
        handler.postDelayed(hideNotificationRunnable, 3000)
        dailyTipShownCount++
        UsersDatabase.getDatabase().getGiftDao().insert(
            UserRelated(
                "keyChatNotificationTip",
                dailyTipShownCount.toString() + "_" + UserTimeTracker.instance.getCurrentTime()
            )
        )
        RequestHelper.trackEvent(
            newTrackData(ChatEventTracker.INSTANCE).apply {
                this.operateCode = "f000_chat_pushremind"
                this.statisticsObj = UserProfile.valueOfPlus(1)
                this.entrance = maxCount.toString()
            }
        )
    }

    var disableServiceByLocalTime = false
    /**
     * Both default to true and persist through PreferenceProperty under keyInviteSameSex and
     * keyReplySameSex. showLikeUser sets each to false the first time its dialog appears, so each
     * role's same-sex dialog shows at most once.
     */
    val initiatorSameSexTipPref: PreferenceProperty<Boolean> = PreferenceProperty("keyInviteSameSex", true)
    val replySameSexTipPref: PreferenceProperty<Boolean> = PreferenceProperty("keyReplySameSex", true)
    // 同性提示是否还需要显示（发起方）
    private var showInitiatorSameSexTip: Boolean
        get() = initiatorSameSexTipPref.getValue(::showInitiatorSameSexTip)
        set(value) = initiatorSameSexTipPref.setValue(::showInitiatorSameSexTip, value)

    // 同性提示是否还需要显示（回复方）
    private var showReplySameSexTip: Boolean
        get() = replySameSexTipPref.getValue(::showReplySameSexTip)
        set(value) = replySameSexTipPref.setValue(::showReplySameSexTip, value)

    /**
     * Skipped for the assistant, customer service and business promotion chats (isBusy). Otherwise
     * ag1 is made visible with state 0.
     */
    fun showTranslateView() {
        if (isBusy()) {
            return
        }
        findViewById<FunTransllateView>(R.id.ag1).apply {
            visibility = View.VISIBLE
            updateState(0)
        }
    }

    /**
     * Redraws the whole message list; it also runs on every SubscriptionUpdate event.
     */
    override fun hideSpinner() {
        getGiftAdapter().notifyDataSetChanged()
        val recyclerView: RecyclerView = findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list)
        val layaoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Example: with 30 items and item 28 the last visible, the list scrolls down by 100 dp;
        // with item 29 visible nothing moves.
        val position = layaoutManager.findLastVisibleItemPosition()
        // 倒数第二条可见时把列表往下滚一点
        if (position == recyclerView.adapter!!.itemCount - 2) {
            findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).smoothScrollBy(0, DisplayUtils.dpToPx(this@MeetNewSkinChaatActivity, 100F))
        }
    }


    /**
     * The adapter's addAll is followed by an insert notice for positions 0 to index-1, so the
     * batch is treated as placed at the top and index as its size. The row that follows the batch,
     * the former first row, is redrawn. For example, 20 older messages give rows 0 to 19 inserted
     * and row 20 refreshed.
     */
    override fun appendMessages(messages: ArrayList<IMMessage>, index: Int) {
        getGiftAdapter().addAll(messages)
        getGiftAdapter().notifyItemRangeInserted(0,index)      // appendMessage到前面
        if (index<getGiftAdapter().itemCount){
            // 刷新插入块之后的第一条
            getGiftAdapter().notifyItemChanged(index)
        }
    }

    /**
     * Mode 0 when the presenter reports that the live has ended or is fullscreen, otherwise mode
     * 2. A null presenter gives mode 2.
     */
    fun updateCallMode() {
        if ((presenter as ChatPageView?)?.isLiveEnded() == true || (presenter as ChatPageView?)?.isFullscreen() == true) {
            applyCallMode(this@MeetNewSkinChaatActivity, 0)
        } else {
            applyCallMode(this@MeetNewSkinChaatActivity, 2)
        }
    }

    /**
     * Stores the peer's preview and takes the first facade path as the avatar, or an empty string
     * when there is none. It builds the relation dialog for this role into callbackHolder, which
     * the avatar and relation-row taps call later. It then loads the avatar, pendant and both
     * bubble decorations, binds the invite dialog, and shows each role's same-sex dialog at most
     * once.
     */
    override fun showLikeUser(
        likeUserInfo: LikeUserPrevviewInfo?
    ) {
        userPreviewInfo = likeUserInfo
        val facades = likeUserInfo?.facades ?: arrayListOf()
        userAvatar = buildImageUrl(if (facades.isEmpty()) "" else facades[0].path)
        val isInitiator = chatType2 == "TYPE_INITIATOR"
        if (isInitiator) {
            val dialog = RelationDialog(this@MeetNewSkinChaatActivity, userAvatar)
            dialog.onAvatarClick = InitiatorDialogRefreshAction(this@MeetNewSkinChaatActivity, dialog)
            dialog.onConfirm = InitiatorRelationshipAction(this@MeetNewSkinChaatActivity)
            callbackHolder = dialog
        } else {
            val dialog = UnlockRelationDialog(this@MeetNewSkinChaatActivity, userAvatar, userPreviewInfo?.gender)
            dialog.onAvatarClick = ReplyDialogRefreshAction(this@MeetNewSkinChaatActivity, dialog)
            dialog.onConfirm = ReplyRelationshipAction(this@MeetNewSkinChaatActivity)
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
        findViewById<FrameLayout>(ViewIds.fl_avatar).setVisible(!FeatureRegistry.isRestricted())
        getGiftAdapter().userInfo = likeUserInfo
        getGiftAdapter().setAvatarModel(userAvatar)
        getGiftAdapter().notifyDataSetChanged()
        DecorationCache.instance.load(UserSession.getInstance().bubble() ?: "", ChatChangeListener(this@MeetNewSkinChaatActivity))
        DecorationCache.instance.load(likeUserInfo?.bubble ?: "",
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
            // The preference is cleared before the dialog is shown, so dismissing it still counts
            // as shown. A null preview gender never equals the user's gender, so no dialog appears
            // then.
            showInitiatorSameSexTip = false
            val dialog = CommonDialog(this@MeetNewSkinChaatActivity)
            dialog.setTitle(getString(R.string.auh))
            dialog.setMessage(
                getString(
                    R.string.alk,
                    userName,
                    userName,
                    userName
                ))
            dialog.findViewById<TextView>(DialogViewIds.tv_message)!!.gravity = Gravity.START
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
            dialog.listener = SameSexReplyRequestAction(this@MeetNewSkinChaatActivity, dialog)
            dialog.show()
        }
        // Posts GiftInitResult with the peer id and pendant to EventBus subscribers; the pendant
        // is an empty string when there is none.
        EventBus.getDefault().post(GiftInitResult(userId, likeUserInfo?.pendant ?: ""))
    }

    /**
     * Shows the total balance truncated toward zero (12.9 shows "12"). It runs at init and again
     * on every NoticeMarker event.
     */
    fun refreshDiamondBalance(){
        findViewById<TextView>(ViewIds.tv_gift_diamond_bottom).text = Wallet.getInstance().totalBalance().toInt().toString()
    }

    /**
     * Network and IM must both be up, or showNetworkError runs. During an existing call, it
     * resumes only an active call with this peer and otherwise shows a toast. Initiators pay: with
     * the balance below the call price and no restriction, recharge opens; otherwise RECORD_AUDIO
     * is requested and a call event is sent. Repliers send an invite of type 0 instead and report
     * two events.
     */
    fun startLiveCall(requestCode: Int) {
        // 检查网络状态
        val connectivityManager = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        if (networkInfo == null || !networkInfo.isAvailable || !ImConnection.getInstance().isImConnected()) {
            showNetworkError()
            return
        }

        // 已在通话中
        if (CallManager.getInstance().inCall) {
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
            val balance = Wallet.getInstance().availableBalance()
            // The price is the presenter's callPrice, or the absolute configured video price when
            // there is no presenter; with a restriction active, a low balance still proceeds to
            // the call.
            val priceByTime = (presenter as ChatPageView?)?.callPrice() ?: abs(CallPriceConfig.instance.videoPrice)
            // 余额不足时显示充值提示
            if (balance < priceByTime && !FeatureRegistry.isRestricted()) {
                (presenter as ChatPageView?)?.let { presenter ->
                    val pirce = if (presenter != null) presenter.callPrice() else abs(CallPriceConfig.instance.videoPrice)
                    presenter.showRechargeDialog(this@MeetNewSkinChaatActivity, 5, price = pirce)
                }
            } else {
                // 余额充足
                // 检查录音权限
                val pendingPermissions = ArrayList<String>()
                // Only audio permission is requested here, and RecordPermissionCallback receives
                // requestCode for the next step.
                val displayPermissions = arrayListOf(Manifest.permission.RECORD_AUDIO)
                requestRuntimePermissions(this@MeetNewSkinChaatActivity, displayPermissions, pendingPermissions, RecordPermissionCallback(
                    this@MeetNewSkinChaatActivity,
                    displayPermissions,
                    requestCode
                ))

                StatEvent().apply { eventId = "c000_chat_livechat_call"
                    extra = 2.toString()
                    extra2 = toSourceCode(fromSource).toString()
                    extra3 = userId }.let {
                    reportEvent(it)
                }

            }
        } else {
            // 邀请对方通话
            sendCallInvite(peerId, userName, 0)
            if (requestCode == 1) {
                findViewById<FunMediaChatTipView>(ViewIds.view_media_chat_tips).dismiss(1)
            }
            StatEvent().apply { eventId = "c000_chat_livechat_invite"
                extra = 2.toString()
                extra2 = toSourceCode(fromSource).toString()
                extra3 = userId }.let {
                reportEvent(it)
            }
            StatEvent().apply { eventId = "t000_chat_livechat_invite_suc"
                extra = 2.toString()
                extra2 = toSourceCode(fromSource).toString()
                extra3 = userId }.let {
                reportEvent(it)
            }
        }
    }


    /**
     * Passing true makes the next refreshMoreItems call rebuild the more pager.
     */
    override fun setRefreshing(isFirst: Boolean) {
        isFirstLoad = isFirst
    }

    /**
     * True only when every condition holds: the screen is resumed (isConnected, set between
     * onResume and onPause), input is not intercepted, no private-photo or add-topic state is
     * active, none of the three guide popups is showing, the chat is ordinary, the adapter is
     * marked selectable, no gift show or image show is active, and isCallPending is false.
     */
    override fun isEmpty() = isConnected && !isBlocked2 && !isClosing && !isMuted && !giftTipDialog.value.isShowing && !dialogLazy.value.isShowing && !guideLazy.value.isShowing && isLoadingMore() && isAdapterRefreshing && !isAccostShown && !isGiftSending && !isCallPending

    var textWatcher: TextWatcher? = null
    var isMarked = false
    val isSecretHolderShown: Boolean by DbPreference(false)
    lateinit var lazyState: Lazy<Any>
    var counter = 0
    val timer = Timer()
    var tickCount = 0
    lateinit var tickTask: Runnable
    var isHandled = false

    /**
     * The video counterpart of startLiveCall. It requires IM login, resumes only a video call with
     * this peer, prices with the presenter's getScale, and opens recharge with code 6. It requests
     * audio and camera permission, plus external storage below Android 13. A replier sends an
     * invite of type 1 and dismisses the tip with code 2 when callType is 1.
     */
    fun startLiveCall2(callType: Int) {
        val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isAvailable && ImManager.getInstance().isImLoggedIn()) {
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
                    showToastRes(R.string.lm)
                }
            } else if (this.chatType2 == "TYPE_INITIATOR") {
                val coins = Wallet.getInstance().availableBalance()
                val callPrice = (this@MeetNewSkinChaatActivity.presenter as ChatPageView?)?.getScale()
                    ?: abs(PriceConfig.instance.videoPrice)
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
                    val permDenyList = arrayListOf<String>()
                    val permList = arrayListOf<String>()
                    permList.add("android.permission.RECORD_AUDIO")
                    permList.add("android.permission.CAMERA")
                    // WRITE_EXTERNAL_STORAGE is added only below API 33 (TIRAMISU), where it still
                    // has an effect.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        permList.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    }
                    requestRuntimePermissions(
                        this@MeetNewSkinChaatActivity,
                        permList,
                        permDenyList,
                        ChatPermissionCallback(this, permList, callType)
                    )
                    val eventUserId = this.userId
                    val callEvent = BaseTrackData()
                    callEvent.event = "c000_chat_livechat_call"
                    callEvent.value = 1.toString()
                    callEvent.type = ChatStarter.INSTANCE.getSessionType().toString()
                    callEvent.userId = eventUserId
                    reportEvent(callEvent)
                }
            } else {
                CallSignaler.sendCallRequest(this.peerId, this.userName, 1)
                if (callType == 1) {
                    val mediaChatTipView =
                        this@MeetNewSkinChaatActivity.findViewById<FunMediaChatTipView>(ViewIds.view_media_chat_tips)
                    mediaChatTipView.dismiss(2)
                }
                val eventUserId = this.userId
                val inviteEvent = BaseTrackData()
                inviteEvent.event = "c000_chat_livechat_invite"
                inviteEvent.value = 1.toString()
                inviteEvent.type = ChatStarter.INSTANCE.getSessionType().toString()
                inviteEvent.userId = eventUserId
                reportEvent(inviteEvent)
                val successEventUserId = this.userId
                val inviteSuccessEvent = BaseTrackData()
                inviteSuccessEvent.event = "t000_chat_livechat_invite_suc"
                inviteSuccessEvent.value = 1.toString()
                inviteSuccessEvent.type = ChatStarter.INSTANCE.getSessionType().toString()
                inviteSuccessEvent.userId = successEventUserId
                reportEvent(inviteSuccessEvent)
            }
        } else {
            this.showNetworkError()
        }
    }

    /**
     * Only asks GiftPackAutoShower to try showing the gift pack for this peer. History paging goes
     * through the list's LoadMoreListener and loadMoreHistory instead.
     */
    override fun loadMore() {
        GiftPackAutoShower.tryShow(this, this.peerId)
    }

    /**
     * Logs the time since initView began and re-enables list loading. When getGender2() is 1 and
     * the user is a replier in a ready, unblocked, ordinary chat, it closes the invite dialog and
     * panels and posts the secret-holder popup 200 ms later. It then refreshes the recommended
     * gift, shows the settings icon for ordinary chats, and plays the heartbeat animation once
     * when an unread accost is among the last two messages.
     */
    override fun showHeader() {
        Logger.logInfo("about_chat", "初始化用时！！！！：" + (System.currentTimeMillis() - this.enterTime))
        getGiftAdapter()
        this@MeetNewSkinChaatActivity.findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).inLoading = false
        if (isLoadingMore() && this.isAdapterRefreshing && !this.isBlocked && !this.isLoading
            && this.chatType2 != "TYPE_INITIATOR" && UserProfile.getInstance().getGender2() == 1
        ) {
            this.balance.toFloat()
            if (FeatureRegistry.isNotRestricted()
                && this@MeetNewSkinChaatActivity.findViewById<View>(ViewIds.ll_not_verify).visibility != View.VISIBLE
                && !this.isSecretHolderShown
            ) {
                // When the invite dialog is open in mode 2, a red-dot flag is saved before the
                // dialog is dismissed.
                if (getUserViewModel().isShowing) {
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
                    // With 5 messages, indices 3 and 4 are checked, and the "User Matched!" text
                    // is skipped. Each accosted peer message sends a show event; the first unread
                    // one also sends a receive event, sets isNew and ends the loop.
                    val start = messages.size - 2
                    val end = messages.size
                    for (index in start until end) {
                        val msg = messages[index]
                        if (msg !is TextMessage || msg.text != "「User Matched!」") {
                            if (msg is TextMessage && msg.textIsAccosted && !msg.isSelf) {
                                val _texts = msg.text ?: ""
                                this.lastAccostText = _texts
                                val showEvent = BaseTrackData()
                                showEvent.event = "f000_heartbeat_show"
                                showEvent.type = (UserProfile.getInstance().getGender2() + 1).toString()
                                showEvent.value = QuickTextStore.INSTANCE.findIdByText(_texts).toString()
                                reportEvent(showEvent)
                            }
                            if (msg is TextMessage && msg.textIsAccosted && !msg.isSelf && !msg.isRead) {
                                val _texts = this.lastAccostText
                                val receiveEvent = BaseTrackData()
                                receiveEvent.event = "t000_heartbeat_receive"
                                receiveEvent.type = (UserProfile.getInstance().getGender2() + 1).toString()
                                receiveEvent.value = QuickTextStore.INSTANCE.findIdByText(_texts).toString()
                                reportEvent(receiveEvent)
                                isNew = true
                                break
                            }
                        }
                    }
                }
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

    /**
     * Opens the banner's link through LinkRouter and reports c000_chat_banner_cc with the banner
     * id, typed "1" when getGender2() is 0 and "2" otherwise.
     */
    override fun onAdLoaded(banner: FunAdsRessponse) {
        LinkRouter.handleLink(this, banner.link, banner.link_title)
        val entrance = banner.id
        val clickEvent = BaseTrackData()
        clickEvent.event = "c000_chat_banner_cc"
        clickEvent.type = if (UserProfile.getInstance().getGender2() == 0) "1" else "2"
        clickEvent.value = entrance.toString()
        reportEvent(clickEvent)
    }

    /**
     * Opens the one-time purchase screen with source "2".
     */
    override fun resetState() {
        MeetNewOneTimeBuyDDialogActivity.start(this, "2")
    }

    /**
     * Stores the relationship value and shows it with two decimals (12.5 shows "12.50"). When the
     * 937 entrance is on and the value exceeds the free-chat limit, the initiator gets a one-time
     * free-call dialog per peer. It then sets the call icon, the role's input hint and the
     * more-panel items, and passes the value to the list adapter as pointsReceived.
     */
    override fun setBalance(relationship: BigDecimal) {
        this.balance = relationship
        val relationVal = "%.2f".format(relationship.toDouble())
        this@MeetNewSkinChaatActivity.findViewById<TextView>(ViewIds.tv_relationship).text = relationVal
        updateCallMode()
        if (FeatureRegistry.isShow937Entrance()) {
            // The comparison is strict: a value equal to the limit does not open the dialog.
            if (this.balance.compareTo(BigDecimal(IntimacyManager.INSTANCE.getUnlockFreeChatLimit2())) > 0) {
                if (this.chatType2 == "TYPE_INITIATOR") {
                    // batchCount -1 means not read yet. The saved flag for keyFreeCallTip plus
                    // peerId is loaded, with 0 when missing. After the dialog shows, 1 is saved,
                    // so each peer sees it only once.
                    if (this.batchCount == -1) {
                        val result = UsersDatabase.getDatabase().getGiftDao().queryByKey("keyFreeCallTip" + this.peerId)
                        if (!result.isNullOrEmpty()) {
                            this.batchCount = result[0].value.toInt()
                        } else {
                            this.batchCount = 0
                        }
                    }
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
        this@MeetNewSkinChaatActivity.findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).inLoading = false
    }

    /**
     * Returns a new ChatPresenter; initView builds and attaches its own presenter separately.
     */
    override fun createPresenter(): ChatPageView {
        return ChatPresenter(this)
    }

    /**
     * Copies the presenter's volume and scale into the adapter as minimum and maximum money
     * points, using 20 and 40 when the presenter or value is null, then redraws.
     */
    override fun clearList() {
        val giftAdapter = getGiftAdapter()
        val it = this@MeetNewSkinChaatActivity.presenter as ChatPageView?
        giftAdapter.minMoneyPoints = it?.getVolume()?.toInt() ?: 20
        val scaleAdapter = getGiftAdapter()
        val scalePresenter = this@MeetNewSkinChaatActivity.presenter as ChatPageView?
        scaleAdapter.maxMoneyPoints = scalePresenter?.getScale()?.toInt() ?: 40
        getGiftAdapter().notifyDataSetChanged()
    }

    /**
     * Stops when checkPhotoPermission shows its dialog. During a call it resumes only a voice or
     * video call with this peer and otherwise shows a toast. With no call, type 0 from a replier
     * with audio and video both off shows commentLazy instead. Types 0, 1 and 2 go to
     * CallPermissionHelper, and any other value does nothing.
     */
    fun handleCallType(callType: Int) {
        if (checkPhotoPermission(false)) return
        if (CallManager.getInstance().isInChannel) {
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
                showToastRes(R.string.lm)
            }
        } else when (callType) {
            0 -> {
                if (this.chatType2 == "TYPE_REPLY") {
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

    /**
     * Updates the media-chat tip for the peer's call state: 0 means nothing is on, 1 audio and 2
     * video. It does nothing unless the isLoadingMore flag, set by setTabIndex, is true and the
     * gift combo view is hidden. Type 0 only logs and returns before any text is set.
     */
    override fun removeAt(type: Int) {
        if (isLoadingMore){
            if (findViewById<FrameLayout>(R.id.fL_gift_batter).visibility == View.VISIBLE) {
                return
            }
            val mediaChatTip = findViewById<FunMediaChatTipView>(R.id.view_media_chat_tips)
            val peerUid = this.peerId.toInt()
            val chatRole = chatType2
            mediaChatTip.currentType = type
            when (type) {
                0 -> {
                    mediaChatTip.logInfoTagged("mediaChatTip", "对方没有开音视频")
                }
                1 -> {
                    mediaChatTip.logInfoTagged("mediaChatTip", "对方开了音频")
                    mediaChatTip.findViewById<ImageView>(R.id.iv_tips_type).setImageResource(R.drawable.a4o)
                }
                2 -> {
                    mediaChatTip.logInfoTagged("mediaChatTip", "对方开了视频")
                    mediaChatTip.findViewById<ImageView>(R.id.iv_tips_type).setImageResource(R.drawable.a4n)
                }
            }
            if (type == 0) {
                return
            }
            if (chatRole == "TYPE_INITIATOR") {
                mediaChatTip.findViewById<MarqueeTextView>(R.id.tv_tips_content).text = getAppString(R.string.z4)
            } else if (UserSession.getInstance().gender == 0) {
                mediaChatTip.findViewById<MarqueeTextView>(R.id.tv_tips_content).text = getAppString(R.string.z4)
            } else {
                mediaChatTip.findViewById<MarqueeTextView>(R.id.tv_tips_content).text = getAppString(R.string.mk)
            }
            mediaChatTip.tipType = peerUid
            if (!mediaChatTip.visible){
                val recorder = UserTipsRecorder.instance
                var showTips = false
                // Checks run in order. A new day resets today's user list. A day with three users
                // already tipped blocks any other peer. A peer already sent a tip today
                // (lastSentTime) is skipped. A peer not yet shown today needs at least 10 chats
                // and no call today (lastTipsTime); its shown time is then stamped and its count
                // reset. A peer already shown today passes again without those checks.
                run check@{
                    if (recorder.isSameDay(recorder.lastTipsTimeStore)) {
                        // 今天最多给3个用户提示
                        if (recorder.todayTipsUsers2.size >= 3 && !recorder.todayTipsUsers2.contains(peerUid)) {
                            recorder.logInfoTagged("mediaChatTip", "不提示原因:已经有3个用户展示了,用户IDs:${recorder.todayTipsUsers2.toMutableList()}")
                            return@check
                        }
                    } else {
                        //如果不是今天的 直接重置
                        recorder.lastTipsTimeStore = System.currentTimeMillis()
                        recorder.todayTipsUsers2Store = arrayOf()
                    }
                    val record = recorder.loadRecord(peerUid)
                    if (recorder.isSameDay(record.lastSentTime)) {
                        //每个用户每天只会提示一次
                        recorder.logInfoTagged("mediaChatTip", "不提示原因:当前用户已经提示过了")
                    } else {
                        //不是今天，条件允许 直接提示
                        if (!recorder.isSameDay(record.lastShownTime)) {
                            if (record.chatCount < 10) {
                                recorder.logInfoTagged("mediaChatTip", "不提示原因:当前用户聊天数为:${record.chatCount} 小于10")
                                return@check
                            }
                            if (recorder.isSameDay(record.lastTipsTime)) {
                                recorder.logInfoTagged("mediaChatTip", "不提示原因:当前用户已经视频过了")
                                return@check
                            }
                            record.lastShownTime = System.currentTimeMillis()
                            record.chatCount = 0
                            recorder.saveRecord(peerUid, record)
                        }
                        recorder.logInfoTagged("mediaChatTip", "符合展示条件")
                        if (!recorder.todayTipsUsers2.contains(peerUid)) {
                            recorder.logInfoTagged("mediaChatTip", "是新的展示用户，加入到展示聊天用户缓存")
                            val users = recorder.todayTipsUsers2.toMutableList()
                            users.add(peerUid)
                            recorder.todayTipsUsers2Store = users.toTypedArray()
                        }
                        showTips = true
                    }
                }
                // visible is assigned even when the checks fail, so a refused tip stays hidden.
                // For gender 0 the event value is "2" for audio and "1" otherwise; the other
                // gender's event has no value.
                mediaChatTip.visible = showTips
                if (showTips) {
                    val currentType = mediaChatTip.currentType
                    val event = newTrackData(ChatEventTracker.INSTANCE)
                    if (UserSession.getInstance().gender == 0) {
                        event.eventId = "f000_chat_10remind"
                        event.eventValue = if (currentType == 1) "2" else "1"
                    } else {
                        event.eventId = "f000_chat_10remind_female"
                    }
                    reportEvent(event)
                }

            }
        }
    }

    /**
     * Shows the next overlay panel waiting in ChatOverlayManager's queue.
     */
    override fun onBannerClosed() {
        ChatOverlayManager.showNextQueued(this)
    }

    /**
     * Returns the call invite dialog held by pickerDialog, building it on first call.
     */
    fun getUserViewModel(): CallInviteDialog {
        return pickerDialog.value
    }

    /**
     * The same FunGifttVo(-1) instance is returned on every call.
     */
    val currentGiftLazy: Lazy<FunGifttVo?> = lazy { FunGifttVo(-1) }

    fun getCurrentGift(): FunGifttVo? {
        return currentGiftLazy.value
    }

    lateinit var softKeyboardUtils: KeyboardHeightWatcher
    val adapter: ChatAdapter get() = getGiftAdapter()

    lateinit var ordinaryGiftAdapter: GiftPagerAdapter
    lateinit var topicLibTabAdapter: TabListAdapter
    lateinit var topicLibAdapter: TopicListAdapter

    private val fullScreenPopup by lazy { FullScreenPopup(this) }

    /**
     * Combo counter: the same gift with the same count increments retryCount, and any change
     * resets it to 1. Sending gift 7 with count 1 three times shows x1, x2, x3, and then count 2
     * shows x1 again. The gift image and counter are set before ChatOverlayManager shows the combo
     * view.
     */
    override fun showGiftResult(gift: FunGifttVo, count: Int,isLabelGift:Boolean){
        Logger2.LogPrinter.logInfo("about_chat", "触发连击 时间${System.currentTimeMillis()}")
        batchEnabled=isLabelGift
        if (pendingGift != null) {
            if (pendingGift!!.id == gift.id && batchGiftCount == count) {
                retryCount++
            } else {
                pendingGift = gift
                batchGiftCount = count
                retryCount = 1
            }
        } else {
            pendingGift = gift
            batchGiftCount = count
            retryCount = 1
        }
        val url = GiftManager.getGiftImage(gift.id)
        val giftImage = findViewById<ImageView>(R.id.iv_gift_batter)
        ImageLoader.load(this, url, giftImage)
        findViewById<TextView>(R.id.tv_gift_batter).text = "x$retryCount"
        ChatOverlayManager.showGiftBatter(this)
    }

    override fun setHasMore(hasMore: Boolean) {
        this.adapter
    }

    /** The verify bar shows at most once per screen: only while it is not up yet. */
    private fun isVerifyBarEnabled(): Boolean =
        findViewById<View>(ViewIds.ll_not_verify).visibility != View.VISIBLE

    /** Shows the bar asking an unverified user to verify (what finishLoading does). */
    private fun showVerifyBar() = finishLoading()

    /**
     * Shows the not-verified bar. It hides the keyboard, the translate view and any bottom panel
     * without animation, then shows ll_not_verify and hides the shortcut row. Afterwards
     * refreshMoreItems and showHeader see ll_not_verify visible and skip their translate and
     * secret-holder steps.
     */
    override fun finishLoading() {
        hideKeyboard()
        hideTranslateView()
        hideGiftPanel(0L)
        findViewById<View>(R.id.ll_not_verify).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.fl_shortcut).setVisibility(View.GONE)
    }

    /**
     * Shows the full-screen popup at the window origin over the decor view.
     */
    override fun reload() {
        fullScreenPopup.showAtLocation(window.decorView, 0, 0, 0)
    }

    /**
     * Gives the adapter the peer's moment and redraws the whole list.
     */
    override fun showMoment(moment: MeetMomentReesponse?) {
        getGiftAdapter().moment = moment
        getGiftAdapter().notifyDataSetChanged()
    }

    /**
     * Marks isAccostShown, hides the keyboard, binds and shows the gift show view using the
     * isLoadingMore flag read before anything else. For a money gift, refreshRunnable runs after 3
     * s unless closeGiftRecommend removes it first.
     */
    override fun setProgress(progress: Float, type: Int, count: Int, withTicketInfo: Boolean, isMoneyGift: Boolean) {
        val loadingMore = isLoadingMore
        isAccostShown = true
        hideKeyboard()
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).bindGift(progress, type, count, withTicketInfo, isAgoreShown, loadingMore)
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).setVisibility(View.VISIBLE)
        if (isMoneyGift) {
            handler.postDelayed(refreshRunnable, 3000)
        }
    }

    /**
     * The presenter's showEmpty and the resource release run before super.finish. Topic edits are
     * saved on an IO coroutine in GlobalScope, so the write can continue after the activity ends.
     * Only the list for ChatTopics.gender is saved (male when 0, female otherwise), and only when
     * that list is marked ready.
     */
    override fun finish() {
        (presenter as ChatPageView?)?.showEmpty()
        this.hideKeyboard()
        releaseResources2()
        Logger2.LogPrinter.logInfo("about_chat", "话题库部分内容更新到数据库")
        if (ChatTopics.gender == 0) {
            if (ChatTopics.maleTopicsReady) {
                GlobalScope.launch(Dispatchers.IO) { ChatTopics.saveMaleTopics() }
            }
        } else if (ChatTopics.femaleTopicsReady) {
            GlobalScope.launch(Dispatchers.IO) { ChatTopics.saveFemaleTopics() }
        }
        super.finish()
        Logger2.LogPrinter.logInfo("about_chat", "______________________________________一个完整会话流程结束,finish() （id：${this.hashCode()}）___________________________________________")
    }

    /** Hides the add and emoji panels after [duration] ms, as a gift panel opens. */
    fun hidePanelsDelayed(duration: Long) {
        hideAddPanel(duration)
        hideEmojiPanel(duration)
    }

    /**
     * Shows the points that [sum] of gift [giftId] brought on the gift show view, as the receive
     * step does for an auto-accepted gift (updateGiftEffect): the page's [setProgress].
     */
    fun showGiftPoints(points: Float, sum: Int, giftId: Int, flag: Boolean, fromClick: Boolean) =
        setProgress(points, sum, giftId, flag, fromClick)

    /**
     * A zero duration closes at once: the panel is hidden, the icon is reset and the bar's margin
     * returns to 0. Otherwise a 1→0 animator hands the collapse to InputLayoutCollapseListener and
     * AddLayoutAnimatorListener, with input intercepted.
     */
    fun hideAddPanel(duration: Long) {
        if (duration == 0L) {
            findViewById<View>(R.id.fl_add_layout).setVisibility(View.GONE)
            rotateMoreIcon(false)
            val params = findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = params
        } else {
            val animator: ValueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f)
            animator.duration = duration
            animator.addUpdateListener(InputLayoutCollapseListener(this))
            animator.addListener(AddLayoutAnimatorListener(this))
            setInputIntercept(true)
            animator.start()
        }
    }

    // 收起当前打开的面板，没有打开的面板时返回false
    fun hideGiftPanel(duration: Long): Boolean {
        // Priority is add, then voice, then emoji, then topic library. onKeyDown uses the returned
        // value to decide whether Back was consumed.
        var handled = true
        if (addPanelShown) {
            hideAddPanel(duration)
        } else if (gridPanelShown) {
            animateVoiceLayout(duration)
        } else if (emojiPanelShown) {
            hideEmojiPanel(duration)
        } else if (isAnimating) {
            hideTopicLib(duration)
        } else {
            handled = false
        }
        return handled
    }

    /**
     * The emoji icon is reset before either path, so it already shows the closed state while the
     * animated close is still running.
     */
    fun hideEmojiPanel(duration: Long) {
        findViewById<ImageView>(R.id.iv_input_emoji).setImageResource(R.drawable.a3u)
        if (duration == 0L) {
            findViewById<View>(R.id.fl_emoji_layout).setVisibility(View.GONE)
            emojiPanelShown = false
            val params = findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = params
        } else {
            val animator: ValueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f)
            animator.duration = duration
            animator.addUpdateListener(InputLayoutRetractListener(this))
            animator.addListener(EmojiLayoutAnimListener(this))
            setInputIntercept(true)
            animator.start()
        }
    }


    fun getGiftPopup(): QuantityPopup {
        return lazyGiftPicker.value
    }

    var isPro: Boolean = false
    /**
     * Sends one t000_chat_roles event whose entrance lists the audit checks that match this
     * install and user. For example, an audit version together with an audit user gives "1,4".
     */
    override fun initData() {
        val cachedCode = CommonHelpers.createTrackData(ChatEventTracker.INSTANCE)
        cachedCode.operateCode = "t000_chat_roles"
        val profileCompanion = UserProfile
        cachedCode.statisticsObj = CommonHelpers.valueOfPlus(profileCompanion, 1)

        // Comma-separated audit flags: 1 version, 2 device, 3 phone, 4 user; "5" when none match
        val accountHelper = AccountHelper
        val versionCode = DeviceInfo.getVersionCode(BaseApplication.getInstance()).toString()
        var source = if (accountHelper.isAuditVersion(versionCode)) "1" else ""

        if (accountHelper.isAuditDevice(DEFAULT_DEVICE.device_id)) {
            if (!source.isEmpty()) {
                source = CommonHelpers.concatChar(source, ',')
            }
            source = CommonHelpers.concatChar(source, '2')
        }
        val phone = UserSettings.getInstance().phone
        // A missing phone number is checked as "-1".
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
        val entrance = source.ifEmpty { CommonHelpers.concatChar(source, '5') }
        cachedCode.entrance = entrance
        reportEvent(cachedCode)
    }

    /**
     * Almost every tap target uses this activity as its listener; the emoji delete key, the
     * media-chat tip actions and the text watchers have their own. The send button starts
     * non-clickable. The list's adapter listener is set last, after the scroll listener.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(ViewIds.iv_close).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_set).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_top_agore).setOnClickListener(this)
        findViewById<ImageView>(ViewIds.iv_input_send).setOnClickListener(this)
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
        val giftShowView = findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)
        giftShowView.verifyAccount.setOnClickListener(this)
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
        findViewById<FrameLayout>(ViewIds.fl_emoji_delete).setOnClickListener(
            EditViewClickListener(this)
        )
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
                    // dy below -50 means a single scroll step of more than 50 px toward the top,
                    // which closes the keyboard and any panel within 200 ms.
                    if (dy < -50) {
                        hideKeyboard()
                        hideGiftPanel(200L)
                    }
                }
            }
        )
        getGiftAdapter().listener = ChatActionListener(this)
    }

    /**
     * Runs the presenter setup calls in order. Steps that need a real user are gated on
     * isNumeric(peerId), so reserved ids such as customer_service skip fraud words, retry and
     * loading. A failed permission check closes the screen after a dialog. Ordinary chats also
     * check ban status, and ExpiryCheckCallback gets the callback that adds a notice message.
     */
    override fun initOther() {
        super.initOther()
        if (isNumeric(peerId)) {
            FraudWordFilter.INSTANCE.loadUserFraudMsgs(userId.toInt())
        }
        BagManager.loadGifts()
        val presenter = presenter as ChatPageView?

        presenter?.setLoading(chatType2 == "TYPE_INITIATOR")
        presenter?.clearChat()
        getGiftAdapter().giftFilterOn = isBlocked
        getGiftAdapter().partnerId = peerId
        presenter?.setCameraState(isBlocked, isLocked)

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
        // When the presenter's check fails, a non-cancelable dialog chooses its text by gender and
        // finishes the activity on OK.
        presenter?.requestPermission { pass ->
            if (!pass) {
                val singleButtonDialog = SingleButtonDialog(this@MeetNewSkinChaatActivity)
                singleButtonDialog.setCanceledOnTouchOutside(false)
                singleButtonDialog.setCancelable(false)
                singleButtonDialog.setTitle(getString(R.string.auh))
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
                val currentPresenter = this.presenter as ChatPresenter?
                currentPresenter?.messages?.add(NoticeMessageA())
                val adapter = getGiftAdapter()
                adapter.hasTrailingCard = true
                if (!adapter.messages.isEmpty()) {
                    // The notice goes before the last message: with 12 messages it lands at index
                    // 11 and the former last message moves to 12. An empty adapter list gets no
                    // notice, while the presenter's list still receives one.
                    val index = adapter.messages.size - 1
                    adapter.messages.add(index, NoticeMessageA())
                    adapter.notifyItemInserted(index)
                }
                findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list).scrollToBottom()
            }
            ApiServiceProvider.create(ApiService::class.java)
                .checkBanStatus(MeetBanRequest(peer, listOf(1)), UserProfile.getInstance().getUserId())
                .subscribeRequest(null, false, ExpiryCheckCallback(callback))
        }
    }

    lateinit var emojiAdapter: MediaRecorder2
    private lateinit var emojiKeyboard: EmojiKeyboard
    fun getEmojiKeyboard(): EmojiKeyboard = emojiKeyboard

    var chatCallback : TopicLibLoadListener? = null
    var bannerView: FunmeBannnerAdView? = null
    /**
     * Builds the screen in a fixed order. It attaches its own ChatPresenter and reads the Intent,
     * then sets up the message list, emoji grid, voice button, gift panel, topic library and more
     * pager. After that come the reserved-account cases, keyboard height, notification-tip state,
     * banner, private video and verification bar. Each adapter field is assigned before the !!
     * getter that reads it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val chatPresenter = ChatPresenter(this)
        presenter = chatPresenter
        chatPresenter.attachView(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.statusBarColor = resources.getColor(R.color.dp)
        }
        enterTime = System.currentTimeMillis()
        LogUtil.d(PAG_CHAT, "开始初始化！！！！")
        // KEY_USER_ID is required: userId tolerates a missing extra, but the later peerId read
        // uses !!.
        val users = intent.getStringExtra(KEY_USER_ID)
        userId = users ?: ""
        if (intent.getBooleanExtra(KEY_DELETE_USER, false)) {
            refreshUserDeleted(true, true)
        }


        intent?.run {
            peerId = getStringExtra(KEY_USER_ID)!!
            // Reserved ids switch the screen into the assistant, guider, customer service or
            // business promotion modes, which the rest of initView and isLoadingMore() check.
            if (peerId == "assistant_prod") {
                isAssistantChat = true
            }
            if (peerId == "guider_test") {
                isAgoreShown = true
            }
            if (peerId == "customer_service") {
                isCustomerService = true
            }
            if (peerId == "business_promotion") {
                isBusinessPromotion = true
            }

            chatType2 = getStringExtra(KEY_TYPE) ?: TYPE_INITIATOR

            setReceiverName(getStringExtra(KEY_NAME) ?: "")
            // For reserved ids, a string resource replaces the name passed in the Intent.
            if (peerId == "guider_test") {
                setReceiverName(getString(R.string.abz))
            } else if (peerId == "assistant_prod") {
                setReceiverName(getString(R.string.xf))
            } else if (peerId == "customer_service") {
                setReceiverName(getString(R.string.fs))
            } else if (peerId == "business_promotion") {
                setReceiverName(getString(R.string.jy))
            }


            userAvatar = getStringExtra(KEY_FACE_URL) ?: ""
            userAvatar = toAvatarUrl(userAvatar)


            // Defaults apply when an extra is absent: isBlocked false and isLocked true.
            isBlocked = getBooleanExtra(KEY_RECOMMEND, false)
            isLocked = getBooleanExtra(KEY_RECOMMEND_AUTO_GIFT, true)
            fromSource = getStringExtra("open_chat_from") ?: FROM_MESSAGE
            LogUtil.i(PAG_CHAT, "打开聊天页面的信息:\n 用户类型为:$fromSource\n userId:$peerId\n用户状态:$chatType2")
            (presenter as ChatPagePresenter?)?.setOpenFrom(fromSource)
        }
        // Visits are reported only for numeric ids; reserved ids are skipped.
        if (userId.isNotEmpty() && isNumeric(userId)){
            UserVisitManager.instance.report(Integer.parseInt(userId))
        }
        (presenter as ChatPagePresenter?)?.initPeer(peerId)
        TopicLibHelper.initTopics()
        loadingDialog.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
        val layoutManager = XFunLinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        rv_content_list.layoutManager = layoutManager
        chatAdapter2 = ChatAdapter()

        // Each finished GIF download redraws the whole message list.
        val gifUrlLoader = GifUrlLoader().apply {
            listener = object : GifUrlLoader.DownloadListener{
                override fun onFinished() {
                    getGiftAdapter().notifyDataSetChanged()
                }
            }
        }
        getGiftAdapter().apply {
            // The relationship value comes from the conversation extension for this peer, or 0
            // when there is none.
            relationship = ConversationExtManager.findConversationExt(peerId)?.relationship?.toFloat() ?: 0f
            this.gifUrlLoader = gifUrlLoader
            userName = this@MeetNewSkinChaatActivity.userName
            chatStatus = this@MeetNewSkinChaatActivity.chatType2
            // Reserved accounts get a fixed drawable as the peer avatar; ordinary peers get the
            // URL from the Intent.
            if (isAssistantChat){
                setOtherAvatar(R.drawable.a88)
            }else if (isAgoreShown){
                setOtherAvatar(R.drawable.ai_)
            }else if (isCustomerService){
                setOtherAvatar(R.drawable.a_4)
            } else if (isBusinessPromotion){
                setOtherAvatar(R.drawable.a9l)
            }else{
                setOtherAvatar(userAvatar)
            }
        }
        rv_content_list.adapter = getGiftAdapter()
        // 触摸加载更多 事件监听
        rv_content_list.loadListen = (object : FunSlipMoreRecyclerView.LoadMoreListener {
            override fun onLoadMore() {
                (presenter as ChatPagePresenter?)?.loadMoreHistory()
            }
        })
        // 设置自己的头像
        val avatar = toAvatarUrl(UserManager.get().getAvatar())
        ImageLoader.loadImage(this, avatar, iv_avatar_self, R.drawable.agr)
        iv_avatar_self.setPendant(DecorationRepository.buildConfig(UserManager.get().getPendant2()))

        // The emoji grid uses 8 columns; a tapped emoji goes to EmojiInsertListener.
        val mgr = GridLayoutManager(this,8)
        mgr.orientation = LinearLayoutManager.VERTICAL

        rv_emoji_list.run {
            this.layoutManager = mgr
            emojiAdapter = MediaRecorder2()
            emojiAdapter.listener = EmojiInsertListener(this@MeetNewSkinChaatActivity)
            adapter = emojiAdapter
        }

        rb_voice_bn.setListen(VoiceRecordListener(this))
        iv_input_gift.topView.run {
            loadAsset("funnewskin_msg_ssendgift.svga")
            setLoops(-1)
        }
        iv_input_gift.bottomView.run {
            loadAsset("funnewskin_msg__color.svga")
            setLoops(-1)
        }

        iv_input_gift.topView.startPlay()
        iv_input_gift.bottomView.startPlay()

        /**
         * 初始化"情侣亲密关系"UI布局
         */
        if (SkinConfigManager.getGiftPanelConfig().isGiftPanelEnabled()) {
            // Exactly one of the two layouts is added to the gift container, chosen by the gift
            // panel config. The relationship progress colours and the instruction colour are set
            // only in this branch, after the inflated view is attached.
            val inflater = LayoutInflater.from(this)
            val giftRelationshipView = inflater.inflate(R.layout.an, null)
            fl_gift_layout_container.addView(giftRelationshipView)
            grp_gift_relation_ship.setAfterAddProgressColor(Color.parseColor("#FF34C9E1"))
            grp_gift_relation_ship.setCurProgressColor(Color.parseColor("#FFB9E8EF"))
            isv_gift.setInColor("#34C9E1")
        } else {
            val inflater = LayoutInflater.from(this)
            val giftFrameView = inflater.inflate(R.layout.ak, null)
            fl_gift_layout_container.addView(giftFrameView)
        }
        layout_gift_ad?.bindLifecycle(this)
        giftTabAdapter = GiftTabAdapter()

        rv_tabs.run {
            this.layoutManager = LinearLayoutManager(this@MeetNewSkinChaatActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = getGiftTabAdapter()
        }
        // A tab tap runs a new GiftTabClickAction for that tab.
        giftTabAdapter!!.onTabSelected = { tab -> GiftTabClickAction(this).invoke(tab) }
        giftPagerAdapter = GiftPagerAdapter()


        vp_gift.run {
            adapter = getGiftAdapter2()
        }
        // Starts loading the gift list with GiftLoadCallback; sendPrivatePhotoRequest loads it
        // again each time the panel opens.
        GiftManager.loadGiftList(GiftLoadCallback)
        siv_gift_preview.run {
            setLoops(1)
            setListen(GiftPreviewListener(this@MeetNewSkinChaatActivity))
        }
        fl_gift_bag.setOnClickListener(GiftBagClickListener(this))

        getGiftAdapter2().giftListener = GiftItemClickListener(this)

        tv_gift_send.setOnClickListener(GiftClickListener(this))
        tv_gift_sum.setOnClickListener(GiftPopupClickListener(this))
        vp_gift.addOnPageChangeListener(GiftPageChangeListener(this))
        refreshDiamondBalance()
        val mgrPrivateAvatars = LinearLayoutManager(this)
        mgrPrivateAvatars.orientation = LinearLayoutManager.HORIZONTAL

        rv_topic_lib_tab.run {
            this.layoutManager = mgrPrivateAvatars
            chatHelper = TabListAdapter()
            getTopicLibTabAdapter().listener = TopicTabClickListener(this@MeetNewSkinChaatActivity)
            adapter = getTopicLibTabAdapter()
        }
        getTopicLibTabAdapter().tabs = TopicLibHelper.topicNames
        getTopicLibTabAdapter().notifyDataSetChanged()

        val llmTopicLib = LinearLayoutManager(this)
        llmTopicLib.orientation = LinearLayoutManager.VERTICAL
        chatLoader = TopicListAdapter()
        getTopicLibAdapter().listener = TopicListListener(this)

        // 聊天答案库
        xrv_topic_lib.run {
            adapter = getTopicLibAdapter()
            this.layoutManager = llmTopicLib
        }
        chatCallback = TopicLibLoadListener(this)
        xrv_topic_lib.loadingListener = chatCallback
        xrv_topic_lib.setLoadingMoreEnabled(false)
        // Tab 1 is loaded and highlighted first, and its selection is set after the load call.
        loadTopicLib(this, 1)
        getTopicLibTabAdapter().selectedIndex = 1
        getTopicLibTabAdapter().notifyDataSetChanged()
        inputWatcher = TopicTextWatcher(this)
        et_topic.addTextChangedListener(inputWatcher)
        // isFirstLoad is still true here, so this call builds the more pager for the first time.
        refreshMoreItems()


        // The assistant chat hides the whole input bar and shows the helper features instead.
        if (isAssistantChat) {
            ll_input_layout.visibility = View.GONE
            fl_little_helper_features.visibility = View.VISIBLE
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isAssistantChat = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
        }

        if (isAgoreShown) {//如果是测试账户的话
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isAgoreChat = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
        }

        // Customer service and business promotion keep only the picture and send buttons in the
        // input bar.
        if (isCustomerService) {
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isCustomerChat = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
            iv_input_pic_service_account.visibility = View.VISIBLE
            iv_input_send.visibility = View.VISIBLE
            iv_input_private_photo_or_call.visibility = View.GONE
            iv_input_gift.visibility = View.GONE
            iv_input_more.visibility = View.GONE

        }
        if (isBusinessPromotion) {
            fl_avatar.visibility = View.GONE
            getGiftAdapter().isCustomerServiceAccount = true
            tv_name_other.text = userName
            iv_top_agore.visibility = View.GONE
            iv_input_pic_service_account.visibility = View.VISIBLE
            iv_input_send.visibility = View.VISIBLE
            iv_input_private_photo_or_call.visibility = View.GONE
            iv_input_gift.visibility = View.GONE
            iv_input_more.visibility = View.GONE

        }


        initTopBar(this)
        getUserViewModel().bindCallerInfo(userAvatar, userName, null, chatType2, null)
        
        updateCallMode()
        val mSaveRedDot =  UsersDatabase.getInstance().giftDao()
            .queryByKey("keyAgoreRedPoint_$peerId")
        if (mSaveRedDot != null && mSaveRedDot.isNotEmpty()){
            java.lang.Boolean.parseBoolean(mSaveRedDot[0].value)
        }
        refreshUserDeleted(false, false)
        et_input.setOnClickListener(InputClickListener(this))
        // The keyboard height is measured once here and also applied to the bar through
        // setInputBottomMargin.
        emojiKeyboard = EmojiKeyboard(this)
        getEmojiKeyboard().heightListener = KeyboardHeightListener(this)
        inputBottomMargin = getEmojiKeyboard().measureKeyboardHeight()
        setInputBottomMargin(this, getEmojiKeyboard().measureKeyboardHeight())

        // The record is parsed as "<count>_<millis>". A count of 3 or more keeps isClosed false. A
        // count below 3 sets isClosed true only when the last tip fell on an earlier calendar day,
        // compared by year, month and day. A record with another shape, or unparsable parts, keeps
        // the defaults.
        var saveTips = UsersDatabase.getInstance().giftDao()
            .queryByKey("keyChatNotificationTip")
        var mSaveTips = if(saveTips.isNotEmpty()) saveTips[0].value else ""
        var tipsTypes = mSaveTips.split("_")
        if(tipsTypes.size == 2){
            try {
                dailyTipShownCount = tipsTypes[0].toInt()
                if(dailyTipShownCount >= 3){
                    isClosed = false
                }else{
                    val lastTime = tipsTypes[1].toLong()
                    val now = ServerClock.getInstance().now()
                    val lastDate = Date(lastTime)
                    val nowDate = Date(now)
                    isClosed = !(lastDate.year == nowDate.year && lastDate.month == nowDate.month
                            && lastDate.date == nowDate.date)
                }
            }catch (e : Exception){
            }
        }
        LogUtil.d(PAG_CHAT, "通知栏显示准备 已经显示了$dailyTipShownCount" + "次,今天还有没有机会显示$isClosed")


        // The banner view may be absent from the layout, so every use below is null-guarded.
        val bannerView = findViewById<FunmeBannnerAdView>(R.id.cj)
        this.bannerView = bannerView
        if (bannerView != null) {
            bannerView.pageChangeHandler.itemClickListener = this
            lifecycle.addObserver(bannerView.autoTimer)
        }

        this.bannerView?.setVisibilityListen(BannerSizeAdapter(this))
        (presenter as ChatPagePresenter?)?.loadChatSettings()

        cv_private_video.setMashColor(Color.parseColor("#ffffffff"))
        cv_private_video.setPlayControl(VideoPlayerView(this, cv_private_video))
        audioRecorder = PlayerControlView(this, view_chat_video_show)
        view_chat_video_show.setPlayControl(audioRecorder!!)
        (presenter as ChatPagePresenter?)?.loadPrivateVideo()

        (presenter as ChatPagePresenter?)?.getPrivateVideoList()?.observe(this, PrivateVideoObserver(this))

        likeMessageLiveData.observe(this, ChatPresenter2(this))

        // Applies to a user whose gender is not 0 and whose authState is not 1. A send time on an
        // earlier day resets the daily send count to 0. Once the count reaches the configured
        // limit, the verify bar shows, at most once: with a limit of 5 and 5 sends today, it
        // shows.
        if (UserManager.get().getGender() != 0 && UserManager.get().authState != 1) {
            val lastSendTime: Long by Preference(
                "KEY_NOT_VERIFY_FEMALE_LAST_SEND_MESSAGE_TIME_${UserManager.get().getUserId()}", 0L)
            val now = TimeHelper.getInstance().now()
            val lastDate = Date(lastSendTime)
            val nowDate = Date(now)
            if (!(lastDate.year == nowDate.year && lastDate.month == nowDate.month
                        && lastDate.date == nowDate.date)) {
                logInfo(PAG_CHAT, "不是同一天，重置每天发送次数")
                UserManager.get().femaleSendMessageTimes = 0
            }
            val sendCount = UserManager.get().femaleSendMessageTimes
            if (sendCount >= AppConfig.getUnverifiedSendLimit() && isVerifyBarEnabled()) {
                logInfo(PAG_CHAT, "已超过后台配置次数${AppConfig.getUnverifiedSendLimit()}次，展示底部认证内容")
                showVerifyBar()
            }
        }
        MessageEventCenter.getInstance().event.observe(this, MessageEventObserver(this))
    }

    @JvmField var isPaused = false
    var chatType = 0
    var count = 0

    /**
     * Skipped for the assistant chat, without a banner view, or when today's close flag is set.
     * That flag is keyed as "<own id>_<peer id>_chat_ad_close_<yyyyMMdd>", so a close lasts until
     * the date changes. Otherwise the banner data and indicator are replaced, with the indicator
     * shown only for two or more ads. The banner then shows if ChatOverlayManager allows panel 3,
     * and is otherwise hidden and queued.
     */
    override fun setAds(ads: MutableList<FunAdsRessponse>) {
        if (isAssistantChat) {
            return
        }
        val bannerView = this.bannerView ?: return
        val chatWithId = peerId
        val key = "${UserProfileHolder.instance.getUserId6()}_${chatWithId}_chat_ad_close_${
            SimpleDateFormat(
                "yyyyMMdd"
            ).format(Date())
        }"
        if (PrefsStore.getBoolean(key, false)) {
            return
        }
        bannerView?.apply {
            label = peerId
            pageChangeHandler.dataList.clear()
            pageChangeHandler.dataList.addAll(ads)
            indicator?.let {
                it.createIndicators(pageChangeHandler.getCount(), 0)
                it.visibility = if (ads.size > 1) View.VISIBLE else View.GONE
            }
            viewPager?.adapter?.notifyDataSetChanged()
            visibility = View.VISIBLE
        }
        if(ChatOverlayManager.canShowPanel(this, 3)) {
            ChatOverlayManager.showBanner(this)
        }else{
            setBannerVisible(false)
            ChatOverlayManager.enqueuePanel(this, 3)
        }
    }

    /**
     * 关闭礼物面板
     */
    fun hideGiftPanel() {
        // isGiftPanelShown is cleared at once, so Back does not call this again while the 200 ms
        // slide-down and mask fade run.
        isGiftPanelShown = false
        GiftUtils.hideGiftPreview(this)
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        animation.duration = 200
        animation.setAnimationListener(GiftHideAnimationListener(this))
        setInputIntercept(true)
        findViewById<LinearLayout>(R.id.layout_gift_content).startAnimation(animation)
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 200
        findViewById<View>(R.id.vw_gift_mask).startAnimation(alphaAnimation)
    }

    /**
     * Replaces the whole message list and signals one insert at itemCount-2. For users with
     * authState other than 1, the row at itemCount-3 is redrawn too. Without auto-scroll, the list
     * follows to the bottom only when the last visible row is within five of the end: with 40
     * rows, row 36 visible scrolls and row 34 does not.
     */
    override fun replaceMessages(list: ArrayList<IMMessage>, isAutoScroll: Boolean) {
        getGiftAdapter().messages = list
        getGiftAdapter().notifyItemRangeInserted(
            findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).adapter!!.itemCount - 2,
            1
        )
        if(UserProfileHolder.instance.getAuthState2() != 1) {
            getGiftAdapter().notifyItemChanged(
                findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).adapter!!.itemCount - 3
            )
        }
        if (isAutoScroll) {
            findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).scrollToBottom()
        }else{
            val contentList = findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list)
            val layoutManager = contentList.layoutManager as LinearLayoutManager
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val needFlush = lastVisibleItemPosition >= contentList.adapter!!.itemCount - 5
            if (needFlush) {//只有在列表底部附近时才滚动到底部
                findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).scrollToBottom()
            }
        }
    }

    fun hideNotificationBar() {
        // The pending auto-hide is removed before the bar hides, so it cannot fire later. onResume
        // calls this whenever the tip should not show.
        handler.removeCallbacks(hideNotificationRunnable)
        findViewById<FrameLayout>(R.id.fl_notification_tip).visibility = View.GONE
        // 一定要设置为false
        isLoadingMore = false
    }

    /**
     * 关闭图片展示或视频展示
     */
    fun closeChatImageShow() {
        // Resets the image-show state. A viewed private image (fileType "1"), or a private video
        // with both read flags (fileType "2"), is deleted from disk on a background thread; other
        // files are kept. Then FLAG_SECURE is cleared so screenshots work again, the image is
        // cleared, pending download callbacks are dropped and the video player is released.
        isPaused = false
        isGiftSending = false
        val shownFile = this.fileMessage
        if (shownFile != null) {
            if (shownFile.fileType == "1") {
                if (shownFile.private && shownFile.fileRead) {
                    val path = shownFile.path
                    Logger2.log(
                        "about_chat",
                        "\u4ece\u672c\u5730\u4e2d\u5220\u9664\u9500\u6bc1\u7684\u56fe\u7247\uff0c\u505a\u5230\u771f\u6b63\u7684\u9500\u6bc1 " + path
                    )
                    thread {
                        File(path).delete()
                    }
                }
            } else if (shownFile.fileType == "2") {
                if (shownFile.private && shownFile.fileRead && shownFile.fileVideoRead) {
                    val path = shownFile.path
                    Logger2.log(
                        "about_chat",
                        "\u4ece\u672c\u5730\u4e2d\u5220\u9664\u9500\u6bc1\u7684\u56fe\u7247\uff0c\u505a\u5230\u771f\u6b63\u7684\u9500\u6bc1 " + path
                    )
                    thread {
                        File(path).delete()
                    }
                }
            }
            this.fileMessage = null
        }
        val imageMessage = this.imageMessage
        if (imageMessage != null) {
            this.imageMessage = null
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        findViewById<View>(R.id.fl_show_pic).visibility = View.GONE
        findViewById<FunZoomImageView>(R.id.iv_chat_image_show).setImageDrawable(null)
        FileDownloader.pendingCallbacks.clear()
        findViewById<FunMeExoPlay>(R.id.view_chat_video_show).release()
        findViewById<FunMeExoPlay>(R.id.view_chat_video_show).visibility = View.GONE
    }

    /**
     * Stores the flag that isEmpty and showHeader read, then redraws the list.
     */
    override fun setSelectable(isSelectable: Boolean) {
        this.isAdapterRefreshing = isSelectable
        getGiftAdapter()
        getGiftAdapter().notifyDataSetChanged()
    }

    /**
     * The private video is released in both cases. true closes the panel at once and calls the
     * presenter step chosen by chatType (1, 3, or anything else). false slides the panel out to
     * the right over 400 ms, and PrivatePhotoHideAnimationListener handles the end. The close
     * button passes true and the send button passes false.
     */
    fun setPrivatePhotoPanel(on: Boolean) {
        findViewById<FunMeExoPlay>(R.id.cv_private_video).release()
        if (on) {
            when (chatType) {
                1 -> (presenter as ChatPageView?)?.setFocusable(true)
                3 -> {
                    (presenter as ChatPageView?)?.setSpeakerOn(true)
                }
                else -> {
                    (presenter as ChatPageView?)?.setProgressVisible(true)
                }
            }
            findViewById<View>(R.id.fl_private_photo).visibility = View.GONE
            isClosing = false
        } else {
            val close =
                TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f
                )
            close.duration = 400
            close.setAnimationListener(PrivatePhotoHideAnimationListener(this))
            setInputIntercept(true)
            findViewById<LinearLayout>(R.id.ll_private_photo).startAnimation(close)
        }
    }

    /**
     * Marks the message list as having no more history to load.
     */
    override fun hideEmpty() {
        findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).noMore = true
    }

    /**
     * 关闭引导礼物面板
     */
    fun closeGiftRecommend() {
        // The pending refreshRunnable is removed first so it cannot run after the gift view is
        // hidden.
        handler.removeCallbacks(refreshRunnable)
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).visibility = View.GONE
        isAccostShown = false
    }

    /**
     * 关闭话题库
     * duration 为0时默认没有动画
     */
    fun hideTopicLib(duration: Long) {
        val recyclerView = findViewById<XFunmeRecyclerView>(R.id.xrv_topic_lib) as XFunmeRecyclerView
        // openedItem is held on the XFunmeRecyclerView class, not on this list. Any open swipe row
        // is closed before the library hides.
        val closedSwipeItem = XFunmeRecyclerView.openedItem
        if (closedSwipeItem != null) {
            closedSwipeItem.close(true)
        }
        if (duration == 0L) {
            findViewById<View>(R.id.fl_topic_lib_layout).visibility = View.GONE
            isAnimating = false
            val marginParams = findViewById<FrameLayout>(R.id.ll_input_layout)
                .layoutParams as LinearLayout.LayoutParams
            marginParams.bottomMargin = 0
            findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams =
                marginParams
        } else {
            val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
            animator.setDuration(duration)
            animator.addUpdateListener(InputMarginScaleListener(this))
            animator.addListener(TopicLibHideListener(this))
            animator.start()
            setInputIntercept(true)
        }
    }

    override fun onClick(view: View) {
        RequestHelper.handleClick(this, view)
    }

    /**
     * The relationship value from setBalance. The more tap compares it with 0.5, and the relation
     * dialog receives it through onAmountSelected.
     */
    @JvmField var balance: BigDecimal = BigDecimal(0)
    /**
     * Gift id chosen for a private photo, with -1 meaning none. updateItem sets it to 1. The send
     * tap passes the sourceCode flag as 1 whenever it is not -1.
     */
    @JvmField var columnCount = -1

    /**
     * The order of the gates matters. With isBlocked2 set, only close works. With isLoading set,
     * only close, the gift show view and its verify link work. Otherwise each view is compared in
     * turn and the first match runs.
     */
    override fun onClickEvent(view: View?) {
            val presenter = presenter as ChatPageView?
            if (isBlocked2) {
                if (view == findViewById<ImageView>(ViewIds.iv_close)) {
                    finish()
                }
                return
            }

            if (isLoading) {
                if (view == findViewById<ImageView>(ViewIds.iv_close)) {
                    finish()
                }

                if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)) {
                    closeGiftRecommend()
                }
                if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)
                        .findViewById<View>(ViewIds.tv_verify_account_highlight)
                ) {
                    if (UserProfile.instance.authState2 == 0) {
                        startActivity(
                            Intent(
                                this,
                                LikeNewSkinRealAuthhIntroActivity::class.java
                            )
                        )
                    } else if (UserProfile.instance.authState2 == 2) {
                        showToastRes(R.string.ayi)
                    }
                }

            } else {
                if (view == findViewById<ImageView>(ViewIds.iv_close)) {
                    finish()
                }else if(view==findViewById<ImageView>(ViewIds.iv_input_send)){
                    sendInputMessage(this, null)
                } else if (view == findViewById<ImageView>(ViewIds.iv_set)) {
                    // Opens chat settings with the peer's ids, name, avatar, pendant, payer flag
                    // and preview info under request code 123, followed by a custom transition.
                    val peerId = peerId
                    val peerUserId: Int = (presenter as ChatPresenter?)?.getPeerUserId()?:0
                    val peerName = userName

                    val peerAvatar = userAvatar

                    val pendant: String = userPreviewInfo?.pendant ?: ""
                    val rechargeStatus: Boolean? = (presenter as ChatPresenter?)?.isChatEnabled
                    val intent = Intent(this, LikeNewSkinChatSetttingActivity::class.java)
                    intent.putExtra("USER_ID", peerId)
                    intent.putExtra("SERVER_CHAT_ID", peerUserId)
                    intent.putExtra("NAME", peerName)
                    intent.putExtra("AVATAR", peerAvatar)
                    intent.putExtra("PENDANT", pendant)
                    intent.putExtra("IS_PAYER", rechargeStatus == true)
                    intent.putExtra("INFO", userPreviewInfo)

                    //跳转到设置界面

                    startActivityForResult(intent, 123)


                    overridePendingTransition(R.anim.aw, R.anim.ax)
                } else if (view == findViewById<ImageView>(ViewIds.iv_top_agore)) {
                    handleCallType(2)
                } else if (view == findViewById<LikGiftSvggaView>(ViewIds.iv_input_gift)) {
                    hideKeyboard()
                    hideGiftPanel(200L)
                    openGiftPanel(ChatEntrySource.FromSendGift)
                } else if (view == findViewById<ImageView>(ViewIds.iv_input_emoji)) {
                    // An open emoji panel is closed over 200 ms. Otherwise the icon switches to
                    // its open state first.
                    if (emojiPanelShown) {

                        hideEmojiPanel(200L)
                    } else {
                        findViewById<ImageView>(ViewIds.iv_input_emoji)
                            .setImageResource(R.drawable.a3v)
                        // Keyboard hidden: an open add or voice panel is swapped for emoji at
                        // once. With no panel open, a 200 ms animator raises the bar, using the
                        // topic-library variant while the library is open.
                        if (!getEmojiKeyboard().keyboardVisible) {
                            if (this.addPanelShown) {
                                findViewById<View>(ViewIds.fl_add_layout)
                                    .setVisibility(View.GONE)
                                this.rotateMoreIcon(false)
                                findViewById<View>(ViewIds.fl_emoji_layout)
                                    .setVisibility(View.VISIBLE)
                                this.emojiPanelShown = true
                            } else if (this.gridPanelShown) {
                                findViewById<View>(ViewIds.fl_voice_layout)
                                    .setVisibility(View.GONE)
                                this.gridPanelShown = false
                                findViewById<View>(ViewIds.fl_emoji_layout)
                                    .setVisibility(View.VISIBLE)
                                this.emojiPanelShown = true
                            } else {
                                if (this.isAnimating) {
                                    val animator = ObjectAnimator.ofFloat(0f, 1f)
                                    animator.setDuration(200L)
                                    animator.addUpdateListener(InputPanelSlideUpdater(this))
                                    animator.addListener(TopicLibToEmojiAnimatorListener(this))
                                    this.setInputIntercept(true)
                                    animator.start()
                                } else {
                                    val animator = ObjectAnimator.ofFloat(0f, 1f)
                                    if (animator != null) {
                                        animator.setDuration(200L)
                                    }
                                    if (animator != null) {
                                        animator.addUpdateListener(InputPanelRestoreUpdater(this))
                                    }
                                    if (animator != null) {
                                        animator.addListener(EmojiAnimatorListener(this))
                                    }
                                    this.setInputIntercept(true)
                                    if (animator != null) {
                                        animator.start()
                                    }
                                }
                            }
                        } else {
                            // Keyboard shown: same pattern as setGiftPanelVisible. The bar is
                            // pinned at the keyboard height and EmojiLayoutShower runs 100 ms
                            // later. emojiPanelShown is set right away.
                            getEmojiKeyboard().setResizeMode(this)
                            hideKeyboard()

                            val params = findViewById<FrameLayout>(ViewIds.ll_input_layout)
                                .getLayoutParams() as LinearLayout.LayoutParams
                            params.bottomMargin = this.inputBottomMargin
                            findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams =
                                params
                            this.setInputIntercept(true)
                            handler.postDelayed(EmojiLayoutShower(this), 100)
                            this.emojiPanelShown = true
                        }
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_input_more)) {
                    findViewById<TextView>(ViewIds.tv_translate_guide).visibility = View.GONE
                    // A balance above 0.5 (0.51 but not 0.5) also asks the presenter to run
                    // ChatRefreshAction once the panel is requested. BigDecimal(0.5) holds exactly
                    // 0.5.
                    if (addPanelShown) {
                        hideAddPanel(200L)
                    } else {
                        hideKeyboard()
                        setGiftPanelVisible(true)
                        if (balance > BigDecimal(0.5)) {
                            presenter?.onDismissed(ChatRefreshAction(this))
                        }
                    }

                } else if (view == findViewById<ImageView>(ViewIds.iv_input_pic_service_account)) {
                    Logger2.logInfo("about_chat","点击图片功能")
                    hideGiftPanel(200L)
                    // Nothing happens unless no blocking dialog appeared and the presenter reports
                    // isMuted. Then an ordinary chat with isCallPending false gets a toast, and
                    // every other case gets the three-option photo sheet.
                    if (!checkPhotoPermission(true)) {
                        if (canLoadMore()) {
                            if (!isCallPending && isLoadingMore()) {
                                showToastRes(R.string.ou)
                            } else {
                                lazyPhotoSendDialog.value.show()


                            }
                        }
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call)) {
                    var aa = BanChecker.checkBanEndTimeOne()

                    // When BanChecker reports an active ban the tap stops here; otherwise a
                    // video-type call (2) starts.
                    if (aa) return

                    handleCallType(2)



                } else if (view == findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list)) {
                    hideGiftPanel(200L)
                    hideKeyboard()
                } else if (view == findViewById<FrameLayout>(ViewIds.fl_avatar)) {
                    if (isLoadingMore()) {
                        callbackHolder?.onAmountSelected(
                            balance,
                            userPreviewInfo?.gender ?: 0
                        )
                    }
                } else if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)) {
                    findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift).anim.reset()
                    findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift).setVisibility(View.GONE)
                } else if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)
                        .findViewById<View>(ViewIds.tv_verify_account_highlight)
                ) {
                    if (UserProfile.instance.authState2 == 0) {
                        startActivity(
                            Intent(
                                this,
                                LikeNewSkinRealAuthhIntroActivity::class.java
                            )
                        )
                    } else if (UserProfile.instance.authState2 == 2) {
                        showToastRes(R.string.ayi)
                    }
                } else if (view == findViewById<TextView>(ViewIds.tv_gift_diamond_bottom)) {
                    presenter?.openDiamondRecharge(this, 0, false)
                } else if (view == findViewById<FrameLayout>(ViewIds.fl_gift_layout)) {
                    if (getGiftPopup().isShowing()) {
                        getGiftPopup().dismiss()
                    } else {
                        GiftPopupClickListener(this).onClickEvent(view)
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_private_photo_close)) {
                    setPrivatePhotoPanel(true)
                } else if (view == findViewById<TextView>(ViewIds.tv_private_photo_send)) {

                    // Closes the panel with the animation, then passes the private flag, whether a
                    // gift is set, the gift id and the sum to the presenter. The title's tag, set
                    // by updateItem to the media type, selects the photo (1) or video success
                    // event.
                    setPrivatePhotoPanel(false)

                    //是否私密图片
                    val checked: Boolean =
                        findViewById<FunSwitch>(ViewIds.sb_photo_private).checked
                    val sourceCode = if (columnCount != -1) 1 else 0

                    presenter?.setLayoutFlags(
                        checked, sourceCode == 1, columnCount,
                        giftSum
                    )
                    val name: String = GiftManager.getGiftName(columnCount)
                    val type = if (checked) 0 else 1

                    val tag =
                        findViewById<TextView>(ViewIds.tv_private_photo_title).getTag() as Int
                    val event = BaseTrackData()
                    event.operateCode = if (tag == 1)
                        "t000_chat_secretp_sendsuc"
                    else
                        "t000_chat_secvideo_sendsuc"
                    event.statisticsObj = AppSession.sessionType.toString()
                    event.typeObj = type.toString()
                    event.targetId = userId
                    reportEvent(event)

                } else if (view == findViewById<FrameLayout>(ViewIds.fl_private_photo_select)) {
                    sendPrivatePhotoRequest(ChatEntrySource.FromPaidPic, columnCount, giftSum)
                } else if (view == findViewById<TextView>(ViewIds.tv_chat_image_show_unlock)) {
                    // Unlock order: the network must be up and IM connected, the message's gift
                    // must exist, and GiftUtils must report ready. A non-VIP user with an
                    // available gift gets the privilege dialog and stops. Otherwise the gift must
                    // be affordable before buyAndSendGift runs with source 13 and isUnlock. The
                    // event is reported only after a purchase is started.
                    Logger2.logInfo("about_chat","点击付费按钮，开始解锁")
                    val networkInfo = (applicationContext
                        .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getActiveNetworkInfo()
                    if (networkInfo == null || !networkInfo.isAvailable()) {
                        showNetworkError()
                        return
                    }

                    if (!ImManager.instance.isImConnected()) {
                        showNetworkError()
                        return
                    }
                    val giftId = fileMessage!!.giftId
                    val giftSum = fileMessage!!.giftSum
                    val gift = GiftManager.getGift(giftId.toInt())

                    if (gift == null) {
                        showToastText(getString(R.string.ye))
                        return
                    }


                    if (!GiftUtils.isNetworkReady(this, this)) {
                        return
                    }
                    var result = true

                    if (!UserProfile.instance.isVip) {

                        if (GiftManager.isGiftAvailable(gift.id)) {

                            presenter?.showPrivilegeDialog(this,0)
                            result= false
                        }
                    }


                    if (result) {
                        if (!GiftUtils.ensureGiftAffordable(
                                this,
                                this,
                                gift, giftSum.toInt(), 13

                            )
                        ) return

                        presenter?.buyAndSendGift(gift, giftSum.toInt(), FileMessageClickListener(this),
                            source = 13, isUnlock = true)

                    }else{
                        return

                    }
                    var des = getString(R.string.mp)
                    // The default name is replaced by the gift's name whenever the message has a
                    // gift id.
                    if (fileMessage!!.giftId != "") {
                        des=GiftManager.getGiftName(fileMessage!!.giftId.toInt())
                    }
                    ChatEventTracker.INSTANCE.logGiftReceiveRead(des,if (fileMessage!!.`private`) 0 else 1,userId)
                } else if (view == findViewById<FrameLayout>(ViewIds.fl_chat_image_show_gift_close)) {
                    closeChatImageShow()
                } else if (view == findViewById<ImageView>(ViewIds.ic_chat_image_show_close)) {
                    closeChatImageShow()
                } else if (view == findViewById<FrameLayout>(ViewIds.fL_gift_batter)) {
                    // Does nothing while the network is not ready or no combo gift is pending. A
                    // bag-flagged gift that BagManager holds in the needed count goes through
                    // sendGift; everything else is bought.
                    if (GiftUtils.isNetworkReady(this, this)) {
                        if (pendingGift == null || batchGiftCount <= 0) {
                            return
                        }

                        if (batchEnabled && BagManager.hasGift(
                                pendingGift!!.id,
                                batchGiftCount
                            )
                        ) {
                            presenter?.sendGift(
                                pendingGift!!, batchGiftCount, MediaTipMessageCallback(this)
                            )
                            return
                        }
                        presenter?.buyAndSendGift(pendingGift!!, batchGiftCount, MediaTipMessageListener(this))
                    }
                } else if (view == findViewById<TextView>(ViewIds.tv_add_topic_add)) {
                    val event =
                        CommonHelpers.createTrackData(
                        ChatEventTracker.INSTANCE
                    )
                    event.operateCode = "c000_chat_topic_greeting_ok_cc"
                    reportEvent(event)
                    val topic = findViewById<EditText>(ViewIds.et_topic).getText().toString()
                    findViewById<EditText>(ViewIds.et_topic).setText("")
                    // A non-empty topic is put first in the female greeting list, or into a new
                    // list when that key has no entry, and tab 0 is reloaded. The field is cleared
                    // either way.
                    if (topic != "") {
                        (ChatTopics.topicItems.get(
                            ChatTopics.femaleGreetingTitle
                        ) ?: ArrayList()).add(0, topic)
                        showTopic(this, 0)
                    }
                    hideKeyboard()
                    hideAddTopic(this)
                } else if (view == findViewById<ImageView>(ViewIds.iv_topic_back)) {
                    hideAddTopic(this)
                } else if (view == findViewById<FrameLayout>(ViewIds.fl_gift_relation)) {
                    callbackHolder?.onAmountSelected(balance, userPreviewInfo?.gender ?: 0)
                } else if (view == findViewById<TextView>(ViewIds.tv_help)) {
                    presenter?.showRechargeDialog(this)
                    val event =
                        CommonHelpers.createTrackData(
                        ChatEventTracker.INSTANCE
                    )
                    event.operateCode = "c000_chat_meete_help"
                    reportEvent(event)
                } else if (view == findViewById<TextView>(ViewIds.tv_feedback)) {
                    presenter?.showMoreMenu(this)
                    val event =
                        CommonHelpers.createTrackData(
                        ChatEventTracker.INSTANCE
                    )
                    event.operateCode = "c000_chat_meete_feedback"
                    reportEvent(event)
                } else if (view == findViewById<CardView>(ViewIds.card_rec_gift)) {
                    giftTipDialog2.show()
                    val event =
                        CommonHelpers.createTrackData(
                        ChatEventTracker.INSTANCE
                    )
                    event.operateCode = "f000_chat_limittip_sendgift_popup"
                    event.statisticsObj = if (UserProfile.instance.getGender2() == 0) "1" else "2"
                    reportEvent(event)
                } else if (view == findViewById<ImageView>(ViewIds.iv_rec_gift_close)) {
                    hideRecGift(this)
                    val userId = peerId.toInt()

                    // Stamps this peer's recommended-gift record with the close time. Today's
                    // close count grows only when the previous close was on the same day, and
                    // lastCloseTime always ends as the current time.
                    var recommendGiftRecord: RecommendGiftRecord =
                        RecommendGiftMgr.getUserRecommendGift(userId)
                    recommendGiftRecord.time = System.currentTimeMillis()
                    RecommendGiftMgr.saveRecommendGiftRecord(userId, recommendGiftRecord)

                    // 上次点击关闭的时间
                    val lastCloseTimestamp = RecommendGiftMgr.lastCloseTime

                    if (RecommendGiftMgr.isSameDay(lastCloseTimestamp)) {
                        // 关闭次数
                        val closeTimes = RecommendGiftMgr.getUserTodayCloseTimes2() + 1
                        RecommendGiftMgr.todayCloseTimes = closeTimes
                    } else {
                        RecommendGiftMgr.lastCloseTime = 1L
                    }
                    val timestamp = System.currentTimeMillis()
                    RecommendGiftMgr.lastCloseTime = timestamp
                } else if (view == findViewById<TextView>(ViewIds.tv_notification_click_bn)) {
                    presenter?.closeActivity(this)
                    val event =
                        CommonHelpers.createTrackData(
                        ChatEventTracker.INSTANCE
                    )
                    event.operateCode = "c000_chat_pushremind_close_enable"
                    event.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    reportEvent(event)
                } else if (view == findViewById<ImageView>(ViewIds.iv_notification_close)) {
                    hideNotificationBar()
                    val event =
                        CommonHelpers.createTrackData(
                        ChatEventTracker.INSTANCE
                    )
                    event.operateCode = "c000_chat_pushremind_close"
                    event.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    reportEvent(event)
                } else if (view == findViewById<TextView>(ViewIds.tv_uk_male)) {
                    val dialog = SingleButtonDialog(this)
                    dialog.setTitle(getString(R.string.ad5))
                    // The same income percentage fills both placeholders after the peer's name,
                    // for example "70%" twice.
                    dialog.setMessage(
                        getString(
                            R.string.avj,
                            userName,
                            "${FeatureRegistry.getChatIncomeConfig()
                                .getChatIncome()}%",
                            "${FeatureRegistry.getChatIncomeConfig()
                                .getChatIncome()}%"
                        )
                    )
                    val textView = dialog.findViewById<TextView>(
                        IdRes2.tv_message
                    )
                    textView!!.gravity = Gravity.START
                    dialog.setOkText(getAppString(R.string.add))
                    dialog.show()
                } else if (view == findViewById<FunSvggaView>(ViewIds.msv_accost_tip)) {
                    findViewById<FunSvggaView>(ViewIds.msv_accost_tip).clear()
                    findViewById<FunSvggaView>(ViewIds.msv_accost_tip).setVisibility(View.GONE)
                } else if (view == findViewById<TextView>(ViewIds.tv_verify_account)) {
                    if (UserProfile.instance.authState2 == 0) {
                        startActivity(
                            Intent(
                                this,
                                LikeNewSkinRealAuthhIntroActivity::class.java
                            )
                        )
                    } else if (UserProfile.instance.authState2 == 2) {
                        showToastText(getString(R.string.ayi))
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_quick_msg_more)) {
                    openQuickMessageMore()
                }
            }
        }

    private var isGiftPanelShown  = false
    private var isBackLocked  = false
    lateinit var moreViewPagerAdapter: MorePagerAdapter
    private var resolutionLevel = 0
    /**
     * The store item in the more panel shows a red dot when starWishClicked is set or the
     * decoration cache has changed since starWishReadTime.
     */
    private val starWishClicked: Boolean by CacheValueDelegate(false)
    private val starWishReadTime: Long by CacheValueDelegate(0L)
    /** The store item's red dot and last visit, for the "more" panel: kept under the same keys. */
    var showStoreRedDot: Boolean by CacheValueDelegate("starWishClicked", false)
    var storeVisitTime: Long by CacheValueDelegate("starWishReadTime", 0L)


    /**
     * The activity is registered in ChatStarter.openChatActivities before super.onCreate, and
     * onDestroy removes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.logInfo("about_chat", "______________________________________一个会话流程开始（id：${hashCode()}）___________________________________________")
        ChatStarter.openChatActivities.add(this)

        super.onCreate(savedInstanceState)
        if (!ImManager.getInstance().isLoggedIn) {
            (accountExpiredDialog.value as SingleButtonDialog).show()
        }
    }

    override fun onDestroy() {
        // The page callback is unregistered first; refreshMoreItems registers it on every rebuild.
        // Then the activity is deregistered, resources and the gift pager's refresh task are
        // released, the timer is cancelled, and float view slot 1 is cleared and removed.
        findViewById<ViewPager2>(ViewIds.vp_more_layout).unregisterOnPageChangeCallback(pageChangeCallback)
        ChatStarter.openChatActivities.remove(this)
        (accountExpiredDialog.value as SingleButtonDialog).dismiss()
        releaseResources2()
        val feedbackHelper = getFeedbackHelper()
        feedbackHelper.handler.removeCallbacks(feedbackHelper.refreshTask)
        timer.cancel()
        val floatViewManager = FloatViewManager.getInstance(1)
        floatViewManager.floatView = null
        floatViewManager.callback = null
        FloatViewManager.instances.delete(1)
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back is handled in priority order: a back lock, add-topic state, gift panel,
            // private-photo panel, image show, gift show view, then any bottom panel. Only when
            // nothing is open does the system default run.
            return when {
                isBackLocked -> true
                isMuted -> {
                    hideAddTopic(this)
                    true
                }
                isGiftPanelShown -> {
                    hideGiftPanel()
                    true
                }
                isClosing -> {
                    setPrivatePhotoPanel(true)
                    true
                }
                findViewById<View>(ViewIds.fl_show_pic).isVisible -> {
                    closeChatImageShow()
                    true
                }
                findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift).isVisible -> {
                    closeGiftRecommend()
                    true
                }
                hideGiftPanel(200L) -> true
                else -> super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * Sets the isLoadingMore flag that removeAt and onResume read. When notifications are off and
     * today still allows a tip, the notification tip shows.
     */
    override fun setTabIndex(index: Int) {
        maxCount = index
        isLoadingMore = true
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && isClosed) {
            showNotificationTip()
        }
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMediaChat(event: ConfigMarker) {
        val message = customMessage
        if (message != null) {
            message.upDataAgoreRequestDealStatus(true)
            getGiftAdapter().notifyDataSetChanged()
        }
        customMessage = null
    }
    /**
     * Marks the screen as not resumed, so isEmpty turns false. It then stops sound, detaches the
     * playback listener, tells the presenter, and releases both video players before
     * super.onPause.
     */
    override fun onPause() {
        isConnected = false
        chatModel.stop()
        stopSoundPlaying()
        chatModel.removeListener(chatListener)
        (presenter as ChatPageView?)?.showNetworkError()
        findViewById<FunMeExoPlay>(ViewIds.view_chat_video_show).release()
        findViewById<FunMeExoPlay>(ViewIds.cv_private_video).release()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        isConnected = true
        chatModel.addListener(chatListener)

        // The tip shows only when the isLoadingMore flag is set, notifications are off and today
        // still allows it; every other case hides the bar and cancels its timer.
        if (isLoadingMore) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && isClosed) {
                showNotificationTip()
            } else {
                hideNotificationBar()
            }
        } else {
            hideNotificationBar()
        }

        findViewById<FunMeExoPlay>(ViewIds.view_chat_video_show)
        findViewById<FunMeExoPlay>(ViewIds.cv_private_video)
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onSendRecGift(event: MenuMarker) {
        ChatOverlayManager.hideRecGift(this)
    }

    /**
     * Opens the private media preview. The gift is reset to id 1 with a sum of 1 and the private
     * switch on. The media type is stored in the title's tag: 1 shows the image, anything else
     * plays the video URL. The panel then slides in from the right over 400 ms with input
     * intercepted.
     */
    override fun updateItem(pic: String, resolutionLevel: Int, mediaType: Int) {
        findViewById<FunMeExoPlay>(ViewIds.cv_private_video).setMashColor(Color.parseColor("#ffffffff"))

        this.resolutionLevel = resolutionLevel
        hideKeyboard()
        AppLogger.logInfo("about_chat", "打开私密照预览选择界面 图片路径："+pic)

        findViewById<TextView>(ViewIds.tv_private_gift_name).text =
            ChatUtils.getGiftName(1)
        columnCount = 1
        findViewById<TextView>(ViewIds.tv_private_gift_sum).text = "x1"
        giftSum = 1
        findViewById<FunSwitch>(ViewIds.sb_photo_private).setCheckStatus(true)
        findViewById<TextView>(ViewIds.tv_private_photo_title).text = if (mediaType == 1){
            getString(R.string.a0s)
        }else{
            getString(R.string.a0t)
        }
        findViewById<TextView>(ViewIds.tv_private_photo_title).tag = mediaType

        if (mediaType == 1){
            findViewById<ImageView>(ViewIds.iv_private_photo).isVisible = true
            findViewById<FunMeExoPlay>(ViewIds.cv_private_video).isVisible = false
            ImageLoader.helper.load(this, pic, findViewById<ImageView>(ViewIds.iv_private_photo), isCircle = false)
        }else{
            findViewById<ImageView>(ViewIds.iv_private_photo).isVisible = false
            findViewById<FunMeExoPlay>(ViewIds.cv_private_video).isVisible = true
            findViewById<FunMeExoPlay>(ViewIds.cv_private_video).setUrl(pic)
        }

        findViewById<View>(ViewIds.fl_private_photo).isVisible = true

        findViewById<LinearLayout>(ViewIds.ll_private_photo).visibility = View.INVISIBLE
        val animation: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF,
            1f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f,
            Animation.RELATIVE_TO_SELF,
            0f)
        animation.duration = 400
        animation.setAnimationListener(PrivatePhotoAnimListener(this@MeetNewSkinChaatActivity))
        setInputIntercept(true)
        findViewById<LinearLayout>(ViewIds.ll_private_photo).startAnimation(animation)
    }
    override fun getFromSource(): String {
        return fromSource
    }
    /**
     * Closes the voice layout. A zero duration resets it and the bar margin at once; otherwise
     * InputMarginFromNListener and VoiceLayoutHideListener take over a 1→0 animator.
     */
    fun animateVoiceLayout(duration: Long) {
        if (duration == 0L) {
            findViewById<View>(ViewIds.fl_voice_layout).isVisible = false
            gridPanelShown = false
            val layoutParams =
                (findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams as LinearLayout.LayoutParams)

            layoutParams.bottomMargin = 0
            findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams = layoutParams
        } else {
            val animator: ValueAnimator = ObjectAnimator.ofFloat(1f, 0f)
            animator.duration = duration

            animator.addUpdateListener(InputMarginFromNListener(this))
            animator.addListener(VoiceLayoutHideListener(this))
            setInputIntercept(true)
            animator.start()
        }
    }

    fun hideTranslateView() {
        findViewById<FunTransllateView>(R.id.ag1).isVisible = false
    }

    /**
     * Rebuilds the more-panel items. The translate view follows the settings switch unless the
     * verify bar is up. Every chat gets six base items. Unrestricted ordinary chats add type 6
     * when getGender() is 1 and type 5, and ordinary chats add types 10 and 11. The pager is
     * rebuilt only when the item types or count change, or on the first call.
     */
    fun refreshMoreItems() {
        if (findViewById<View>(ViewIds.ll_not_verify).visibility != View.VISIBLE) {
            if (CallSettings.getInstance().translateSwitch) {
                showTranslateView()
            } else {
                hideTranslateView()
            }
        }

        val features = ArrayList<MoreLayoutItem>()
        features.add(MoreLayoutItem(2, R.drawable.a2c, R.string.nk, false))
        features.add(MoreLayoutItem(3, R.drawable.a2h, R.string.nn, false))
        features.add(MoreLayoutItem(4, R.drawable.a2j, R.string.nt, false))
        features.add(MoreLayoutItem(7, R.drawable.a2i, R.string.nr, false))
        features.add(MoreLayoutItem(12, R.drawable.a4f, R.string.agj, false))
        features.add(MoreLayoutItem(8, R.drawable.aq7, R.string.ns, false))

        if (UserProfile.getInstance().getGender() == 1) {
            // 只读取余额，结果不参与判断
            balance.toFloat()
            if (FeatureRegistry.isNotRestricted() && canShowExtraFeatures()) {
                features.add(MoreLayoutItem(6, R.drawable.a2e, R.string.nl, false))
            }
        }
        if(!FeatureRegistry.isRestricted() && canShowExtraFeatures()){
            features.add(MoreLayoutItem(5, R.drawable.a2_, R.string.ay_, false))
        }
        if (canShowExtraFeatures()) {
            features.add(MoreLayoutItem(10,R.drawable.a2g, R.string.ab8, false))
        }
        if (canShowExtraFeatures()) {
            features.add(MoreLayoutItem(11, 0, R.string.apa, starWishClicked || (app.image.DecorationCache.lastUpdateTime > starWishReadTime)))
        }

        // With isFirstLoad true the || short-circuits, so the lateinit moreViewPagerAdapter is not
        // read before its first assignment.
        var needUpdate = isFirstLoad || moreViewPagerAdapter.features.size != features.size
        if (!isFirstLoad && moreViewPagerAdapter.features.size == features.size) {
            for (i in features.indices) {
                if (moreViewPagerAdapter.features[i].type != features[i].type) {
                    needUpdate = true
                    break
                }
            }
        }

        if (needUpdate) {
            isFirstLoad = false
            if (features.size <= 8){
                // 只有一页时不显示指示点
                findViewById<View>(ViewIds.ll_dot).isVisible = false
            }else{
                // 设置指示点
                findViewById<View>(ViewIds.ll_dot).isVisible = true
                findViewById<LinearLayout>(ViewIds.ll_dot).removeAllViews()
                findViewById<LinearLayout>(ViewIds.ll_dot).addView(android.view.View(this),
                    LinearLayout.LayoutParams(8.dpIntToPx(), 8.dpIntToPx())
                )
                // One large dot plus (size-1)/8 small ones: 10 items give 1 + 1 = 2 dots, and 17
                // items give 1 + 2 = 3.
                for (i in 1..(features.size - 1) / 8) {
                    findViewById<LinearLayout>(ViewIds.ll_dot).addView(
                        android.view.View(this),
                        LinearLayout.LayoutParams(6.dpIntToPx(), 6.dpIntToPx()).apply {
                            marginStart = 6.dpIntToPx()
                        })
                }
            }

            moreViewPagerAdapter = MorePagerAdapter()
            moreViewPagerAdapter.features = features
            moreViewPagerAdapter.pages.clear()
            // Pages hold 8 items each, and the last page takes the remainder. With 10 items there
            // are (10-1)/8+1 = 2 pages, holding items 0 to 7 and items 8 to 9.
            for (i in 0 until (moreViewPagerAdapter.features.size - 1) / 8 + 1) {
                val giftFeatureAdapter = GiftFeatureAdapter()
                if (i == ((moreViewPagerAdapter.features.size - 1) / 8 + 1) - 1) {
                    giftFeatureAdapter.features.addAll(
                        moreViewPagerAdapter.features
                            .subList(i * 8, moreViewPagerAdapter.features.size)
                    )
                } else {
                    giftFeatureAdapter.features.addAll(
                        moreViewPagerAdapter.features.subList(i * 8, i * 8 + 8)
                    )
                }
                moreViewPagerAdapter.pages.add(giftFeatureAdapter)
            }

            findViewById<ViewPager2>(ViewIds.vp_more_layout).isUserInputEnabled = true
            // The offscreen limit equals the page count, so every page stays built.
            findViewById<ViewPager2>(ViewIds.vp_more_layout).offscreenPageLimit = (features.size - 1) / 8 + 1
            findViewById<ViewPager2>(ViewIds.vp_more_layout).adapter = moreViewPagerAdapter
            findViewById<ViewPager2>(ViewIds.vp_more_layout).registerOnPageChangeCallback(pageChangeCallback)
            val listener = BottomBarClickListener(this)
            for (page in moreViewPagerAdapter.pages) {
                page.listener = listener
            }
        }
    }

    private var EmojiShow = false

    /** The extra items of the more panel are offered only in an ordinary chat, not with an official account. */
    private fun canShowExtraFeatures(): Boolean = isLoadingMore()
    /**
     * True only when the presenter reports isMuted as true; a null presenter gives false.
     */
    fun canLoadMore(): Boolean {
        return (presenter as ChatPageView?)?.isMuted == true
    }

    /**
     * The whole string must consist of digits, so "123" passes and "guider_test" fails. The
     * pattern is compiled again on each call.
     */
    private fun isNumeric(text: String?): Boolean {
        val pattern = Pattern.compile("[0-9]*")
        return pattern.matcher(text).matches()
    }
    /**
     * Clears the playing flag of the current sound message, redraws the list and forgets the
     * message.
     */
    fun stopSoundPlaying() {
        if (soundMessage != null) {
            soundMessage?.playing = false
        }
        getGiftAdapter().notifyDataSetChanged()
        soundMessage = null
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: NoticeMarker) {
        refreshDiamondBalance()
    }
    override fun userEventBus(): Boolean {
        return true
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateFreeChat(upDatafreeChar: FreeChatUpdate) {
        val peerUserId = (presenter as ChatPresenter).getPeerUserId()
        if (upDatafreeChar.targetId == peerUserId) {
            (presenter as ChatPageView?)?.setItemSelected(peerUserId, false)
        }
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateDecoration(upDataDecoration: DecorationUpdate) {
        // Only type 3 reloads decorations, using the current user's id.
        if (upDataDecoration.type == 3) {
            DecorationCache.instance.load(UserProfile.getInstance().getUserId().toString(), DecorationChangedListener(this))
        }
    }
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataSubscribeState(upDataSubscription: SubscriptionUpdate) {
        hideSpinner()
    }
    /**
     * True for the assistant, business promotion and customer service chats; the guider chat is
     * not included.
     */
    fun isBusy(): Boolean {
        return isAssistantChat || isBusinessPromotion || isCustomerService
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun upDataMeCancelLike(upDataMeCancelLike: UpDataMeCancelLike) {
        // A cancelled like for this peer closes the chat.
        if (peerId == upDataMeCancelLike.userId) {
            finish()
        }
    }

    /**
     * Runs only while isLoading is false. Online sets isLoading and the waiting text and hides the
     * ad container; offline picks its text by VIP level and leaves isLoading false, so
     * showEndState can undo it later. In both cases the seven buttons drop to 0.6 alpha and are
     * disabled, the edit view intercepts, and the tip shows only when showTip is true.
     */
    override fun setFlags(showTip: Boolean, isOnline: Boolean) {
        if (!isLoading) {
            if (isOnline) {
                isLoading = true
                tv_wait_tip.setText(this@MeetNewSkinChaatActivity.getString(R.string.awh))
                adContainer?.apply {
                    visibility = View.GONE
                }
            } else if (UserProfile.getInstance().getVipLevel() == 0) {
                tv_wait_tip.setText(getString(R.string.ow))
            } else {
                tv_wait_tip.setText(getString(R.string.ox))
            }
            if (showTip) {
                tv_wait_tip.visibility = View.VISIBLE
            }
            iv_input_private_photo_or_call.alpha = 0.6f
            iv_input_private_photo_or_call.isEnabled = false
            iv_input_gift.alpha = 0.6f
            iv_input_gift.isEnabled = false
            iv_input_emoji.alpha = 0.6f
            iv_input_emoji.isEnabled = false
            iv_input_more.alpha = 0.6f
            iv_input_more.isEnabled = false
            iv_top_agore.alpha = 0.6f
            iv_top_agore.isEnabled = false
            iv_input_pic_service_account.alpha = 0.6f
            iv_input_pic_service_account.isEnabled = false
            iv_set.alpha = 0.6f
            iv_set.isEnabled = false
            et_input.setIntercept(true)
        }


    }
    override fun refreshList() {

    }

    /**
     * Shows or hides the banner; without a banner view it does nothing.
     */
    fun setBannerVisible(showBanner: Boolean) {
        if (showBanner) {
        bannerView?.apply {
            visibility = View.VISIBLE
            }
            return
        }
            bannerView?.apply {
                visibility = View.GONE
            }
    }

    /**
     * Replaces the whole list rather than adding to it, redraws, and scrolls to the bottom only
     * when finish is true.
     */
    override fun prependMessages(ims: java.util.ArrayList<IMMessage>, finish: Boolean) {
        getGiftAdapter().messages = ims
        getGiftAdapter().notifyDataSetChanged()
        if (finish) {
            rv_content_list.scrollToBottom()
        }
    }

    /**
     * Returns true after showing a blocking dialog when the presenter reports isAudioEnabled. The
     * message uses the muted text when isMutedByServer is true, and the peer-named text otherwise.
     * Callers stop their action on true.
     */
    fun checkPhotoPermission(isMutedByServer: Boolean): Boolean {
        var result = false
        if ((presenter as ChatPageView?)?.isAudioEnabled == true) {
            val dialog = SingleButtonDialog(this)
            dialog.setTitle(getString(R.string.aop))
            if (isMutedByServer) {
                dialog.setMessage(getString(R.string.a99))
            } else {
                dialog.setMessage(getString(R.string.aom, userName))
            }
            dialog.setOkText(getAppString(R.string.add))
            dialog.show()
            result = true
        }
        return result
    }


    /**
     * Called from both finish and onDestroy, so every step has to be repeatable. Timer.cancel has
     * no effect the second time, and the listener removals and clears are repeatable.
     */
    fun releaseResources2() {
        if (inputTextWatcher != null) {
            et_input.editText.removeTextChangedListener(inputTextWatcher)
        }
        refreshTimer.cancel()
        if (inputWatcher != null) {
            et_topic.removeTextChangedListener(inputWatcher)
        }
        FileDownloader.pendingCallbacks.clear()
        iv_input_gift?.apply {
            topView.stopAnimation(topView.clearsAfterStop)
            bottomView.stopAnimation(bottomView.clearsAfterStop)
        }
        msv_accost_tip?.clear()
    }

    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun statisticsFromClickChatButNoMoney(payForChatSuccess: PurchaseHelper) {
        if (EmojiShow) {
            EmojiShow = false
        }
    }

    /**
     * Layout ah is the one that every findViewById getter above depends on.
     */
    override fun getLayoutId(): Int {
        return R.layout.ah
    }
}
