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
import app.chat.widget.TextHintViewHolder
import com.melvalia.xmeet.chat.ChatListener
import d.Ooo.OO.r.chat.ChatAdapter
import d.Ooo.OO.r.chat.GiftPagerAdapter
import d.Ooo.OO.r.chat.GiftPagerAdapter2
import d.Ooo.OO.r.chat.GiftTabAdapter
import d.Ooo.OO.r.chat.MediaRecorder2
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
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

class MeetNewSkinChaatActivity :
    MvpActivity(),
    ChatPageListView,
    ClickEventListener,
    AdListener {
    var chatAdapter: VoiceRecorder? = null
    var chatAdapterListener: VoiceRecorder.RecordData? = null
    var isCallPending: Boolean = false
    var chatAdapter2: ChatAdapter? = null
    var emojiAdapter: MediaRecorder2? = null
    var enterTime = 0L
    var pendingMessage: IMMessage? = null
    var mediaRecorder: GiftPagerAdapter2? = null
    var giftPagerAdapter: GiftPagerAdapter? = null
    var inputTextWatcher: TextWatcher? = null
    var chatInputPresenter: KeyboardHeightWatcher? = null
    var isAdapterRefreshing: Boolean = false
    var isClosing: Boolean = false
    var isClosed = false
    var giftTabAdapter: GiftTabAdapter? = null
    var isCustomerService: Boolean = false
    var bannerAdView: FunmeBannnerAdView? = null
    var adContainer: FrameLayout? = null   // 广告容器
    var isAdShown: Boolean = false
    var fileMessage: FileMessage? = null
    var inputWatcher: TextWatcher? = null
    var chatCallback: TextHintViewHolder? = null
    var imageMessage: ImageMessage? = null
    var soundMessage: SoundMessage? = null
    var customMessage2: CustomMessage? = null
    var refreshTask: TimerTask? = null
    var isFirstLoad: Boolean = false
    var pendingGift: FunGifttVo? = null
    var chatListener: ChatListener? = null
    var giftSum = 0
    var isBlocked: Boolean = false
    var isConnected: Boolean = false
    var isLocked: Boolean = false
    var userPreviewInfo: LikeUserPrevviewInfo? = null
    var isAssistantChat = false
    var customMessage: CustomMessage? = null
    var batchGiftCount: Int = 0
    var isMuted: Boolean = false
    var isAudioMuted = false
    var isLoading: Boolean = false
    var pageCount: Int = 0
    var isLoadingMore: Boolean = false
    var isBusinessPromotion: Boolean = false
    var gridPanelShown: Boolean = false
    var emojiPanelShown: Boolean = false
    var addPanelShown: Boolean = false
    var isEmojiShown: Boolean = false
    var selectedGift: FunGifttVo? = null
    var batchEnabled: Boolean = false
    var isAccostShown: Boolean = false
    var isGiftSending = false
    var chatHelper: TabListAdapter? = null
    var isDirty: Boolean = false
    var chatLoader: TopicListAdapter? = null
    var isAgoreShown: Boolean = false
    var soundPlayer: SoundPlayer? = null
    /**
     * "FROM_MESSAGE" is not listed in toSourceCode, so an unchanged value maps to code 0.
     */
    var fromSource: String = "FROM_MESSAGE"
    var peerId: String = ""
    var userId: String = ""
    var userName: String = ""
    var userAvatar: String = ""
    /**
     * Star-projected Lazy, so reading its value gives Any? and callers must cast to the expected
     * type.
     */
    val pickerDialog: Lazy<*>
    var chatType2: String? = null
    val firstShowStorePreference: PreferenceProperty
    val lastUpdateTimePreference: PreferenceProperty
    /**
     * Being a set, it holds each id at most once, so adding a duplicate has no effect.
     */
    val selectedIds: HashSet<Int>
    var pendingPromotionFetch: Boolean = false
    val pageChangeCallback: ViewPager2.OnPageChangeCallback
    val badgeLazy: Lazy<*>
    val guideLazy: Lazy<*>
    val likeMessageLiveData: LiveData<List<LikeQuickkMsg>>
    val dialogLazy: Lazy<*>
    val lazyPhotoSendDialog: Lazy<*>
    var isInputPanelShown: Boolean = false
    var audioRecorder: PlayerControlView? = null
    var callbackHolder: PriceSelectionCallback? = null
    val lazyGiftPicker: Lazy<*>
    /**
     * Null and BigDecimal.ZERO are separate states here. Compare amounts with compareTo, because
     * BigDecimal equals also checks scale, so 1.0 and 1.00 are not equal.
     */
    var balance: BigDecimal? = null
    var retryCount = 0
    val lazyGiftGuiderView: Lazy<*>
    val giftLazy: Lazy<*>
    val likeLazy: Lazy<*>
    val commentLazy: Lazy<*>
    var handler: Handler? = null
    var giftSource: ChatEntrySource? = null
    var maxCount = 0
    var giftPanelType: ChatMode? = null
    val currentGiftLazy: Lazy<*>
    val relationshipGuiderShown: CacheValueDelegate
    val emptyLazy: Lazy<*>
    val bottomBarState: Lazy<*>
    val agoraGuiderShown: CacheValueDelegate
    val giftTipDialog: Lazy<*>
    val accountExpiredDialog: Lazy<*>
    var lastAccostText: String? = null
    val chatLazy: Lazy<*>
    val inviteSameSexShown: CacheValueDelegate
    val replySameSexShown: CacheValueDelegate
    var isGuiderShown: Boolean = false
    val giftDialog: Lazy<*>
    var columnCount: Int = 0
    var pageSize: Int = 0
    var batchCount = 0
    val ukMaleTipShown: CacheValueDelegate
    val bannerLazy: Lazy<*>
    val priceLazy: Lazy<*>
    val giftPagePrefs: Lazy<*>
    val lazyPrivacyDialog: Lazy<*>
    val refreshTimer: Timer
    var dailyTipShownCount: Int = 0
    val secondTipDialog: Lazy<*>
    val refreshRunnable: Runnable
    var isPageVisible: Boolean = false
    var inputBottomMargin = 0
    val hideNotificationRunnable: Runnable

    companion object {

        /**
         * Exact, case-sensitive match on the entry-source string. Anything not listed yields 0,
         * including the "FROM_MESSAGE" default held in fromSource.
         */
        fun toSourceCode(from: String): Int {
            return when (from) {
                "FROM_RECOMMEND_POPULAR" -> {
                    4
                }
                "FROM_RANK" -> {
                    1
                }
                "FROM_MOMENT" -> {
                    2
                }
                "FROM_MOMENT_DIRECT" -> {
                    3
                }

                "FROM_RECOMMEND_NEARBY" -> {
                    4
                }
                "FROM_RECOMMEND_NEW" -> {
                    4
                }
                "FROM_DETAILS" -> {
                    5
                }
                "FROM_BOOST_RECOM" -> {
                    6
                }

                else -> {
                    0
                }
            }
        }
    }

    /**
     * Stored in giftSource, which starts as null. Reordering these constants changes their ordinal
     * values.
     */
    enum class ChatEntrySource {
        FromSendGift, FromRequestGift, FromRequestGiftTip, FromPaidPic, FromSendGiftTips, FromSendKissTips, FromSendRelationship, FromRequestRelationship
    }

    /**
     * Stored in giftPanelType, which starts as null, so readers must handle the case where no mode
     * is set. The constants are lowercase, so name lookups such as valueOf need "ordinary" or
     * "backpack" exactly.
     */
    enum class ChatMode {
        ordinary,// 普通状态
        backpack // 背包状态
    }
}
