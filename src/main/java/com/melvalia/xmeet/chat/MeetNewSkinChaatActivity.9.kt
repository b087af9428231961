package com.melvalia.xmeet.chat

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.R
import app.core.main.account.store.UserProfileHolder
import app.ui.base.MvpActivity
import app.util.Logger2
import app.util.PrefsStore
import app.chat.callback.ChatOverlayManager
import app.chat.callback.GiftHideAnimationListener
import app.chat.callback.InputMarginScaleListener
import app.chat.callback.PrivatePhotoHideAnimationListener
import app.chat.callback.RequestHelper
import app.chat.callback.TopicLibHideListener
import d.Ooo.OO.r.chat2.ChatPageListView
import d.Ooo.OO.r.chat2.ChatPageView
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import file.download.FileDownloader
import app.gift.helper.GiftUtils
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunZoomImageView
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView
import com.melvalia.xmeet.player.FunMeExoPlay
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.concurrent.thread

class MeetNewSkinChaatActivity : MvpActivity(),
    ChatPageListView,
    ClickEventListener,
    AdListener {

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
    var isPaused = false
    var isGiftSending = false
    var isClosing: Boolean = false
    var isAccostShown: Boolean = false
    var isAnimating: Boolean = false
    var adView: FunmeBannnerAdView? = null
    var fileMessage: FileMessage? = null
    var imageMessage: ImageMessage? = null
    var isAssistantChat = false
    var customMessage2: CustomMessage? = null
    var isAdapterRefreshing: Boolean = false
    var batchEnabled = false
    var isLoadingMore = false
    var enterFrom = "FROM_MESSAGE"
    var peerId = ""
    lateinit var handler: Handler
    var chatType = 0
    var count = 0

    /**
     * 关闭引导礼物面板
     */
    val refreshRunnable = Runnable {
        closeGiftRecommend()
    }

    override fun setAds(ads: MutableList<FunAdsRessponse>) {
        if (isAssistantChat) {
            return
        }
        val bannerView = this.adView ?: return
        val chatWithId = peerId
        // One key per user, per peer and per calendar day ("yyyyMMdd", eight digits, in the
        // default time zone), so a closed banner stays hidden only until the date changes.
        val key = "${UserProfileHolder.instance.getUserId6()}_${chatWithId}_chat_ad_close_${
            SimpleDateFormat(
                "yyyyMMdd"
            ).format(Date())
        }"
        if (PrefsStore.getBoolean(key, false)) {
            return
        }
        // The banner is filled even when it can't be shown yet, so it already holds these ads when
        // the queued slot 3 is shown later.
        adView?.apply {
            label = peerId
            adsAdapter.items.clear()
            adsAdapter.items.addAll(ads)
            indicator?.let {
                it.createIndicators(adsAdapter.getRealCount(), 0)
                // Dots show only when there is more than one ad; their count comes from
                // getRealCount(), not from ads.size.
                it.visibility = if (ads.size > 1) View.VISIBLE else View.GONE
            }
            viewPager?.adapter?.notifyDataSetChanged()
            visibility = View.VISIBLE
        }
        if(ChatOverlayManager.canShowPanel(this, 3)) {
            ChatOverlayManager.showBanner(this)
        }else{
            // Hidden now and queued with ChatOverlayManager as slot 3 rather than dropped.
            setBannerVisible(false)
            ChatOverlayManager.enqueuePanel(this, 3)
        }
    }

    /**
     * 关闭礼物面板
     */
    fun hideGiftPanel() {
        GiftUtils.hideGiftPreview(this)
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        // Slide and mask fade both run 200 ms so they finish together. The slide moves the panel
        // down by its own full height.
        animation.duration = 200
        animation.setAnimationListener(GiftHideAnimationListener(this))
        // Input is intercepted before the slide starts.
        setInputIntercept(true)
        findViewById<LinearLayout>(R.id.layout_gift_content).startAnimation(animation)
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.duration = 200
        findViewById<View>(R.id.vw_gift_mask).startAnimation(alphaAnimation)
    }

    override fun replaceMessages(list: ArrayList<IMMessage>, isAutoScroll: Boolean) {
        getGiftAdapter().messages = list
        // Assumes the new message sits second to last. With 10 items, position 8 is reported as
        // inserted. Needs at least 2 items, and at least 3 for the call below.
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
            // Follows only when the user is already near the bottom. With 20 items it scrolls only
            // if position 15 or later is visible.
            val needFlush = lastVisibleItemPosition >= contentList.adapter!!.itemCount - 5
            if (needFlush) {//只有在列表底部附近时才滚动到底部
                findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).scrollToBottom()
            }
        }
    }

    /**
     * 关闭通知栏
     */
    val hideNotificationRunnable: Runnable = Runnable {
        // Removes its own pending posts so a queued duplicate does not fire again later.
        handler.removeCallbacks(hideNotificationRunnable)
        findViewById<FrameLayout>(R.id.fl_notification_tip).visibility = View.GONE
        // 一定要设置为false
        isLoadingMore = false
    }

    fun hideNotificationBar() {
        handler.removeCallbacks(hideNotificationRunnable)
        findViewById<FrameLayout>(R.id.fl_notification_tip).visibility = View.GONE
        // 一定要设置为false
        isLoadingMore = false
    }

    /**
     * 关闭图片展示或视频展示
     */
    fun closeChatImageShow() {
        isPaused = false
        isGiftSending = false
        val fileMessage2 = this.fileMessage
        if (fileMessage2 != null) {
            if (fileMessage2.fileType == "1") {
                // Only a private file that has been read is removed from disk. A video (type "2")
                // must also have been watched.
                if (fileMessage2.private && fileMessage2.fileRead) {
                    val path = fileMessage2.path
                    Logger2.log(
                        "about_chat",
                        "\u4ece\u672c\u5730\u4e2d\u5220\u9664\u9500\u6bc1\u7684\u56fe\u7247\uff0c\u505a\u5230\u771f\u6b63\u7684\u9500\u6bc1 " + path
                    )
                    // Deletes on a worker thread; the message reference below is cleared without
                    // waiting for it.
                    thread {
                        File(path).delete()
                    }
                }
            } else if (fileMessage2.fileType == "2") {
                if (fileMessage2.private && fileMessage2.fileRead && fileMessage2.fileVideoRead) {
                    val path = fileMessage2.path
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
        // Screen capture is allowed again once the viewer is closed.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        findViewById<View>(R.id.fl_show_pic).visibility = View.GONE
        findViewById<FunZoomImageView>(R.id.iv_chat_image_show).setImageDrawable(null)
        FileDownloader.pendingCallbacks.clear()
        // The player is released before it is hidden so playback stops with the viewer.
        findViewById<FunMeExoPlay>(R.id.view_chat_video_show).release()
        findViewById<FunMeExoPlay>(R.id.view_chat_video_show).visibility = View.GONE
    }

    override fun setSelectable(isSelectable: Boolean) {
        // Set before the full rebind so every row binds with the new value.
        this.isAdapterRefreshing = isSelectable
        getGiftAdapter()
        getGiftAdapter().notifyDataSetChanged()
    }

    fun setPrivatePhotoPanel(on: Boolean) {
        // Released in both branches, so any private video stops whether the panel opens or closes.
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
            // Slides the panel right by its own width over 400 ms.
            close.duration = 400
            close.setAnimationListener(PrivatePhotoHideAnimationListener(this))
            // Input is intercepted before the slide starts.
            setInputIntercept(true)
            findViewById<LinearLayout>(R.id.ll_private_photo).startAnimation(close)
        }
    }

    override fun hideEmpty() {
        findViewById<FunSlipMoreRecyclerView>(R.id.rv_content_list).noMore = true
    }

    /**
     * 关闭引导礼物面板
     */
    fun closeGiftRecommend() {
        // refreshRunnable calls this method, so a pending post is removed to avoid closing twice.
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
        // Any open swipe row is closed first so it does not stay open when the list is shown
        // again.
        val closedSwipeItem = recyclerView.getOpenSwipeItem()
        if (closedSwipeItem != null) {
            closedSwipeItem.close(true)
        }
        // With 0 the layout is hidden at once and the input margin reset to 0. Otherwise a 1→0
        // animator scales the margin over the given time.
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
}
