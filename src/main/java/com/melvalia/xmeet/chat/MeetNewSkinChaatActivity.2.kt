package com.melvalia.xmeet.chat

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.viewpager2.widget.ViewPager2
import app.call.invite.CallInviteDialog
import app.chat.callback.BlockUserAction3
import app.chat.callback.CancelDismissAction
import app.chat.callback.ChatRefreshRunnable
import app.chat.callback.CloseTipRunnable
import app.chat.callback.ConfirmLockAction
import app.chat.callback.DismissAction
import app.chat.callback.DismissAndCallbackAction
import app.chat.callback.DismissAndCheckAction
import app.chat.callback.DismissAndUnlockAction
import app.chat.callback.EnableFeatureAction
import app.chat.callback.GiftSelectCallback
import app.chat.callback.GiftSendCallback2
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
import d.Ooo.OO.r.chat2.ChatPageListView
import d.Ooo.OO.r.chat2.ChatPageView
import d.Ooo.OO.r.popup.AgoreGuidePopup
import d.Ooo.OO.r.popup.AgoreGuideSimplePopup
import d.Ooo.OO.r.popup.ContentPopup
import d.Ooo.OO.r.popup.RelationshipGuiderPopup
import d.Ooo.OO.r.popup.SecretPhotoGiftGuiderPopup
import d.Ooo.OO.r.popup.SecretPhotoGuiderPopup
import app.chat.util.SoundPlayer
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.obf.core.ui.chat.message.GiftDetailDialog
import app.obf.core.ui.chat.message.ImageCloseDialog
import app.chat.widget.dialog.MediaSourceDialog
import app.chat.widget.dialog.PaymentPopup
import app.obf.core.ui.chat.message.QuantityPopup
import app.obf.core.ui.chat.message.RequestGiftDialog
import app.data.db.PreferenceProperty
import app.meet.box.ui.ActionSheetDialog
import app.res2.ViewIds
import app.ui.base.MvpActivity
import app.ui.dialog3.CommonDialog
import app.ui.dialog3.SingleButtonDialog
import app.util.CacheValueDelegate
import app.util.dpIntToPx
import app.util.getAppString
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeQuickkMsg
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.db.UsersDatabase

import java.math.BigDecimal
import java.util.HashSet
import java.util.Timer

class MeetNewSkinChaatActivity : MvpActivity(), ChatPageListView, ClickEventListener, AdListener {
    companion object {
        /**
         * Several sources share a code: the three FROM_RECOMMEND_* values all give 4. Any unlisted
         * string gives 0, including the default fromSource "FROM_MESSAGE".
         */
        fun toSourceCode(from: String): Int {
            return when (from) {
                "FROM_DETAILS" -> 5
                "FROM_MOMENT_DIRECT" -> 3
                "FROM_RANK" -> 1
                "FROM_RECOMMEND_NEARBY" -> 4
                "FROM_MOMENT" -> 2
                "FROM_RECOMMEND_POPULAR" -> 4
                "FROM_RECOMMEND_NEW" -> 4
                "FROM_BOOST_RECOM" -> 6
                else -> 0
            }
        }
    }

    enum class GiftSource {
        FromSendGift,
        FromRequestGift,
        FromRequestGiftTip,
        FromPaidPic,
        FromSendGiftTips,
        FromSendKissTips,
        FromSendRelationship,
        FromRequestRelationship
    }

    enum class ListMode {
        ordinary,
        backpack
    }

    /**
     * presenter is read and cast on first use, not at construction. It must be a ChatPageView by
     * then, or the cast throws.
     */
    val giftDialog by lazy { QuickMsgDialog(this, presenter as ChatPageView) }
    /**
     * Runnables posted here run on the main thread, so they may touch views.
     */
    var handler = Handler(Looper.getMainLooper())

    val meKeyStore = CacheValueDelegate("FunMe_ME_KEY_STORE", true)
    val meKeyStoreUpdate = CacheValueDelegate("FunMe_ME_KEY_STORE_UPDATE", 0L)
    val idSet = HashSet<Int>()

    // Enlarges the dot of the selected page and shrinks the others
    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Only the child at the same index as position is enlarged. If position is at or past
        // childCount, every dot stays small.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val childCount = (`_$_findCachedViewById`(ViewIds.ll_dot) as LinearLayout).childCount
            for (i in 0 until childCount) {
                val childAt = (`_$_findCachedViewById`(ViewIds.ll_dot) as LinearLayout).getChildAt(i)
                val params = childAt.layoutParams as LinearLayout.LayoutParams
                if (i == position) {
                    // The selected dot is 8dp square and the rest are 6dp, converted to pixels for
                    // the current screen density.
                    params.width = dpIntToPx(8)
                    params.height = dpIntToPx(8)
                    childAt.setBackgroundResource(R.drawable.yi)
                } else {
                    params.width = dpIntToPx(6)
                    params.height = dpIntToPx(6)
                    childAt.setBackgroundResource(R.drawable.yh)
                }
                // The params object is reassigned so the new width and height take effect; setting
                // the fields alone does not request a new layout.
                childAt.layoutParams = params
            }
        }
    }

    val quickMessages by lazy { ArrayList<LikeQuickkMsg>() }

    var isLoading = false
    var isFirstLoad = true
    var balance = BigDecimal(0.0)
    var columnCount = 1
    var isClosed = false
    var retryCount = 1

    var isDirty = true

    // 初始化定时器
    val refreshTimer = Timer()
    var timerCount = 1

    val commentLazy by lazy {
        CommonDialog(this).apply {
            setMessageRes(R.string.la)
            setOkTextRes(R.string.lc)
            setCancelTextRes(R.string.lb)
            okCallback = EnableFeatureAction(this@MeetNewSkinChaatActivity)
        }
    }
    val likeLazy by lazy {
        CommonDialog(this).apply {
            setMessageRes(R.string.la)
            setOkTextRes(R.string.lc)
            setCancelTextRes(R.string.lb)
            okCallback = ConfirmLockAction(this@MeetNewSkinChaatActivity)
        }
    }
    /**
     * Stays FromSendGift until some flow assigns a different source.
     */
    var giftSource: GiftSource = GiftSource.FromSendGift
    val giftTipDialog2 by lazy {
        // getCurrentGift() is evaluated only once, when the dialog is first accessed. The same
        // dialog instance is reused after that.
        GiftDetailDialog(this, getCurrentGift()).apply {
            onGiftSelected = GiftSendCallback2(this@MeetNewSkinChaatActivity, this)
        }
    }
    /**
     * This runs when the activity object is constructed, before any lifecycle callback. The
     * database must be reachable at that point.
     */
    val likeMessageLiveData: LiveData<List<LikeQuickkMsg>> =
        UsersDatabase.getDatabase().sessionDao().getLikeMessagesLiveData()

    val bannerLazy by lazy {
        ImageCloseDialog(this)
    }
    val giftLazy by lazy {
        CommonDialog(this).apply {
            // The message is picked from chatType2 when the dialog is first built. A later change
            // to chatType2 does not update it.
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
    val priceLazy by lazy {
        CommonDialog(this).apply {
            setMessage(getString(R.string.op))
            setCancelTextRes(R.string.on)
            setOkTextRes(R.string.oo)
            okCallback = BlockUserAction3(this@MeetNewSkinChaatActivity, this)
        }
    }

    var isConnected = false
    var giftSum = 1
    var bannerAdView: FunmeBannnerAdView? = null

    var batchCount = -1
    val pickerDialog by lazy {
        CallInviteDialog(this).apply {
            listener = RemindCcListener(this, this@MeetNewSkinChaatActivity)
        }
    }
    /**
     * The four labels and click actions are set once, when the sheet is first built. Every later
     * show reuses them.
     */
    val emptyLazy by lazy {
        MediaSourceDialog(this).apply {
            findViewById<TextView>(ViewIds.tv_text1).text = getString(R.string.nc)
            findViewById<TextView>(ViewIds.tv_text2).text = getString(R.string.na)
            findViewById<TextView>(ViewIds.tv_text3).text = getString(R.string.n_)
            findViewById<TextView>(ViewIds.tv_cancel).text = getString(R.string.nb)
            onFirstClick = SecretChatDismissAction(this, this@MeetNewSkinChaatActivity)
            onSecondClick = SecretSelectOneAction(this, this@MeetNewSkinChaatActivity)
            onThirdClick = SecretSelectTwoAction(this, this@MeetNewSkinChaatActivity)
            onCancelClick = SecretPickTracker
        }
    }
    var selectedGift: FunGifttVo? = null
    val lazyGiftPicker by lazy {
        QuantityPopup(this).apply {
            listener = GiftSelectCallback(this@MeetNewSkinChaatActivity, this)
        }
    }
    var maxCount = 1
    /**
     * With this default, giftLazy uses R.string.ls unless the value is changed before its first
     * access.
     */
    var chatType2 = "TYPE_INITIATOR"
    /**
     * This default is not in toSourceCode's table, so it maps to 0.
     */
    var fromSource = "FROM_MESSAGE"
    var pageCount = 1
    /**
     * Starts on the ordinary list rather than backpack.
     */
    var giftPanelType = ListMode.ordinary
    var isBlocked = false

    val cacheStore = PreferenceProperty("keyIsSecretPhotoGuiderShow", false)

    val guideLazy by lazy {
        SecretPhotoGuiderPopup(this@MeetNewSkinChaatActivity).apply {
            dismissCallback = PrivatePhotoCallPopupAction(this@MeetNewSkinChaatActivity)
        }
    }

    init {
        PreferenceProperty("keyIsRelationshipGuiderShow", false)
    }

    val dialogLazy by lazy {
        RelationshipGuiderPopup(this).apply {
            dismissCallback = PrivatePhotoIconUpdater(this@MeetNewSkinChaatActivity)
        }
    }

    val agoraGuiderShown: PreferenceProperty<Boolean> =
        PreferenceProperty("keyIsAgoreGuiderShow", false)
    var chatModel = SoundPlayer.getInstance()
    var chatListener: SoundPlayer.PlaybackListener = object : SoundPlayer.PlaybackListener {
        override fun onStart() {
        }

        // Only the end of playback is handled. Start and progress events are ignored.
        override fun onFinish() {
            stopSoundPlaying()
        }

        override fun onProgress(progress: Long) {
        }
    }
    val giftTipDialog by lazy {
        AgoreGuidePopup(this)
    }
    val chatLazy by lazy {
        AgoreGuideSimplePopup(this)
    }
    var lastAccostText: String = ""

    val charPaymentPopup by lazy {
        PaymentPopup(this)
    }
    val badgeLazy by lazy {
        ActionSheetDialog(this).apply {
            setText1(getString(R.string.nc))
            setText2(getString(R.string.na))
            setCancelText(getString(R.string.nb))
            text1Callback = DismissAndCheckAction(this, this@MeetNewSkinChaatActivity)
            text2Callback = CancelDismissAction(this, this@MeetNewSkinChaatActivity)
        }
    }

    val accountExpiredDialog by lazy {
        SingleButtonDialog(this).apply {
            onConfirm = OpenMainAction(this@MeetNewSkinChaatActivity)
            setMessage(getString(R.string.e5))
            setOkText(getAppString(R.string.add))
        }
    }

    /**
     * These flags read their given default until the key has been written.
     */
    val secretPhotoGiftGuiderShown = PreferenceProperty("keyIsSecretPhotoGiftGuiderShow", false)

    val dateStore = PreferenceProperty("keyInviteSameSex", true)
    val replySameSexShown = PreferenceProperty("keyReplySameSex", true)

    init {
        PreferenceProperty("keyUKMale", true)
    }

    var isCallPending = true
    var videoCount = 1
    var cameraCount = 1
    var albumCount = 1
    val lazyGiftGuiderView: SecretPhotoGiftGuiderPopup by lazy {
        SecretPhotoGiftGuiderPopup(this)
    }
    /**
     * The third option and its divider are made visible explicitly, so this sheet shows three
     * choices where badgeLazy shows two.
     */
    val lazyPhotoSendDialog by lazy {
        ActionSheetDialog(this).apply {
            setText1(getString(R.string.nc))
            setText2(getString(R.string.na))
            findViewById<TextView>(ViewIds.tv_text3).text = getString(R.string.n_)
            findViewById<TextView>(ViewIds.tv_text3).visibility = View.VISIBLE
            findViewById<View>(ViewIds.view2).visibility = View.VISIBLE

            setCancelText(getString(R.string.nb))
            text1Callback = DismissAndUnlockAction(this, this@MeetNewSkinChaatActivity)
            text2Callback = DismissAndCallbackAction(this, this@MeetNewSkinChaatActivity)
            text3Callback = DismissAction(this, this@MeetNewSkinChaatActivity)
        }
    }
    val lazyPrivacyDialog by lazy {
        RequestGiftDialog(this).apply {
            listener = GiftSendDialogCallback(this@MeetNewSkinChaatActivity, this)
        }
    }
    val bottomBarState: ContentPopup by lazy { ContentPopup(this@MeetNewSkinChaatActivity) }

    /**
     * These are held as single instances so the same object posted to handler can later be passed
     * to removeCallbacks.
     */
    val refreshRunnable: Runnable = ChatRefreshRunnable(this)
    val hideNotificationRunnable: Runnable = CloseTipRunnable(this)


    val viewCache7 = mutableMapOf<Int, View>()
}
