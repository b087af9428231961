package com.melvalia.xmeet.chat

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import app.ui.dialog3.SingleButtonDialog
import app.ui.base.MvpActivity
import app.main.feature.base.util.AppLogger
import app.util.CacheValueDelegate
import app.main.feature.base.util.dpIntToPx
import app.call.CallSettings
import app.floatview.FloatViewManager
import app.chat.callback.BottomBarClickListener
import app.chat.callback.ChatOverlayManager
import app.chat.callback.ChatStarter
import app.chat.callback.InputMarginFromNListener
import app.chat.callback.PrivatePhotoAnimListener
import app.chat.callback.VoiceLayoutHideListener
import d.Ooo.OO.r.chat.GiftFeatureAdapter
import d.Ooo.OO.r.chat.GiftFeatureAdapter.MoreLayoutItem
import app.main.feature.chat.adapter.MorePagerAdapter
import app.chat.util.SoundPlayer
import app.main.feature.chat.helper.gift.ChatUtils
import app.main.feature.chat.hideAddTopic
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import d.Ooo.OO.r.chat2.ChatPageListView
import d.Ooo.OO.r.chat2.ChatPageView
import app.config2.FeatureRegistry
import app.obf.core.util.ConfigMarker
import app.obf.core.util.MenuMarker
import app.image.DecorationCache
import app.image.ImageLoader
import app.friend.ImManager
import app.friend.UserProfile
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.chat.ui.FunSwitch
import com.melvalia.xmeet.chat.ui.FunTransllateView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.player.FunMeExoPlay
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import java.math.BigDecimal
import lib.event.bus.EventSubscribe
import org.greenrobot.eventbus.ThreadMode

class MeetNewSkinChaatActivity : MvpActivity() , ChatPageListView , ClickEventListener, AdListener {
    private var fromSource = "FROM_MESSAGE"
    private lateinit var chatModel: SoundPlayer
    private lateinit var chatListener: ChatListener
    private var isClosed = false
    private lateinit var commentLazy: Lazy<Any>
    private var isLoadingMore = false
    private var isFirstLoad = false
    private lateinit var chatLazy: Lazy<Any>
    private var gridPanelShown = false
    private var columnCount = 0
    private var isMuted = false
    private var isGiftPanelShown  = false
    private var isBackLocked  = false
    private var isAccostShown = false
    lateinit var moreViewPagerAdapter: MorePagerAdapter
    private var maxCount = 0
    private var resolutionLevel = 0
    private lateinit var accountExpiredDialog: Lazy<Any>
    private var giftSum = 0
    private lateinit var balance: BigDecimal
    private var isClosing = false
    private var isConnected = false
    private var customMessage: CustomMessage? = null
    private lateinit var pageChangeCallback: ViewPager2.OnPageChangeCallback
    private val starWishClicked: Boolean by CacheValueDelegate(false)
    private val starWishReadTime: Long by CacheValueDelegate(0L)


    enum class GiftSource {
        FromSendGift,
        FromRequestGift,
        FromRequestGiftTip,
        FromPaidPic,
        FromSendGiftTips,
        FromSendKissTips,
        FromSendRelationship,
        FromRequestRelationship,
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.logInfo("about_chat", "______________________________________一个会话流程开始（id：${hashCode()}）___________________________________________")
        // The activity is registered before super.onCreate and stays in this set until onDestroy
        // removes it.
        ChatStarter.openChatActivities.add(this)

        super.onCreate(savedInstanceState)
        if (!ImManager.accountManager.isLoggedIn) {
            (accountExpiredDialog.value as SingleButtonDialog).show()
        }
    }

    override fun onDestroy() {
        findViewById<ViewPager2>(ViewIds.vp_more_layout).unregisterOnPageChangeCallback(pageChangeCallback)
        ChatStarter.openChatActivities.remove(this)
        (accountExpiredDialog.value as SingleButtonDialog).dismiss()
        releaseResources()
        val feedbackHelper = getFeedbackHelper()
        // The pending refresh task is removed so it cannot run after the activity is gone.
        feedbackHelper.handler.removeCallbacks(feedbackHelper.refreshTask)
        // Float view slot 1 is cleared and deleted so that no view or listener of this activity
        // stays reachable.
        val floatViewManager = FloatViewManager.getInstance(1)
        floatViewManager.floatView = null
        floatViewManager.floatListener = null
        FloatViewManager.instances.delete(1)
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Only one layer closes per back press, in this priority order. A locked back is
            // swallowed without doing anything, and only when nothing is open does the press fall
            // through to the default.
            return when {
                isBackLocked -> true
                isMuted -> {
                    hideAddTopic()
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
                // A true result from hidePanels consumes the press.
                hidePanels(200L) -> true
                else -> super.onKeyDown(keyCode, event)
            }
        }
        return super.onKeyDown(keyCode, event)

    }

    override fun setTabIndex(index: Int) {
        maxCount = index
        isLoadingMore = true
        // A stored index turns on the notification check, which onResume also repeats. The tip
        // shows only when notifications are off and isClosed is set.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled() && isClosed) {
            showNotificationTip()
        }
    }


    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onMediaChat(event: ConfigMarker) {
        val message = customMessage
        // A pending message is marked and the list redrawn once. The field is cleared either way,
        // so a later event with no pending message does nothing.
        if (message != null) {
            message.upDataAgoreRequestDealStatus(true)
            getGiftAdapter().notifyDataSetChanged()
        }
        customMessage = null
    }
    override fun onPause() {
        // The sound listener removed here is added back in onResume, so listener registration
        // stays paired across pause and resume.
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

    override fun updateItem(pic: String, resolutionLevel: Int, mediaType: Int) {
        findViewById<FunMeExoPlay>(ViewIds.cv_private_video).setMashColor(Color.parseColor("#ffffffff"))

        this.resolutionLevel = resolutionLevel
        hideKeyboard()
        AppLogger.logInfo("about_chat", "打开私密照预览选择界面 图片路径："+pic)

        findViewById<TextView>(ViewIds.tv_private_gift_name).text =
            ChatUtils.getGiftName(1)
        // Each preview starts from gift count 1 with the switch on, whatever a previous preview
        // selected.
        columnCount = 1
        findViewById<TextView>(ViewIds.tv_private_gift_sum).text = "x1"
        giftSum = 1
        findViewById<FunSwitch>(ViewIds.sb_photo_private).setCheckStatus(true)
        findViewById<TextView>(ViewIds.tv_private_photo_title).text = if (mediaType == 1){
            getString(R.string.a0s)
        }else{
            getString(R.string.a0t)
        }
        // The media type is kept on the title view so it can be read back later.
        findViewById<TextView>(ViewIds.tv_private_photo_title).tag = mediaType

        // Type 1 shows the image view and any other value shows the video player.
        if (mediaType == 1){
            findViewById<ImageView>(ViewIds.iv_private_photo).isVisible = true
            findViewById<FunMeExoPlay>(ViewIds.cv_private_video).isVisible = false
            ImageLoader.load(this, pic, findViewById<ImageView>(ViewIds.iv_private_photo), isCircle = false)
        }else{
            findViewById<ImageView>(ViewIds.iv_private_photo).isVisible = false
            findViewById<FunMeExoPlay>(ViewIds.cv_private_video).isVisible = true
            findViewById<FunMeExoPlay>(ViewIds.cv_private_video).setUrl(pic)
        }

        findViewById<View>(ViewIds.fl_private_photo).isVisible = true

        findViewById<LinearLayout>(ViewIds.ll_private_photo).visibility = View.INVISIBLE
        // The panel slides in from one own-width to the right to its place over 400 ms, and input
        // is intercepted while it moves.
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
    fun animateVoiceLayout(duration: Long) {
        // A zero duration hides the layout and resets the bottom margin at once. Any other
        // duration animates a factor from 1 to 0 and leaves the margin and hiding to the
        // listeners.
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

    fun refreshMoreItems() {
        // The translate view is toggled only while the verify bar is not visible.
        if (findViewById<View>(ViewIds.ll_not_verify).visibility != View.VISIBLE) {
            if (CallSettings.getInstance().translateSwitch) {
                showTranslateView()
            } else {
                hideTranslateView()
            }
        }

        // List order sets each item's page and slot. Types 2, 3, 4, 7, 12 and 8 are always
        // present, so the list is never empty.
        val features = ArrayList<MoreLayoutItem>()
        features.add(MoreLayoutItem(2, R.drawable.a2c, R.string.nk, false))
        features.add(MoreLayoutItem(3, R.drawable.a2h, R.string.nn, false))
        features.add(MoreLayoutItem(4, R.drawable.a2j, R.string.nt, false))
        features.add(MoreLayoutItem(7, R.drawable.a2i, R.string.nr, false))
        features.add(MoreLayoutItem(12, R.drawable.a4f, R.string.agj, false))
        features.add(MoreLayoutItem(8, R.drawable.aq7, R.string.ns, false))

        // Type 6 is offered only when the gender is 1 and both further checks pass.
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
            // The badge shows when it was clicked before or when the decoration cache changed
            // after the last read time.
            features.add(MoreLayoutItem(11, 0, R.string.apa, starWishClicked || (DecorationCache.lastUpdateTime > starWishReadTime)))
        }

        // Only the count and the order of `type` values are compared, so a change to another field
        // alone, such as item 11's badge flag, leaves the current pages in place. A first load
        // always rebuilds.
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
                // The first dot is 8dp and each extra page adds a 6dp dot spaced 6dp apart. With
                // 11 features this adds (11-1)/8 = 1 small dot after the large one.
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
            // Eight items per page, with the last page taking the remainder. For example, 11
            // features give (11-1)/8+1 = 2 pages: items 0..7 on the first page, then 8..10.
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
            // The limit equals the page count, so every page stays attached while the pager is
            // swiped.
            findViewById<ViewPager2>(ViewIds.vp_more_layout).offscreenPageLimit = (features.size - 1) / 8 + 1
            findViewById<ViewPager2>(ViewIds.vp_more_layout).adapter = moreViewPagerAdapter
            findViewById<ViewPager2>(ViewIds.vp_more_layout).registerOnPageChangeCallback(pageChangeCallback)
            // One click listener is shared by all pages, so every page reports its taps to this
            // activity.
            val listener = BottomBarClickListener(this)
            for (page in moreViewPagerAdapter.pages) {
                page.listener = listener
            }
        }
    }
}
