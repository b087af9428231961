package com.melvalia.xmeet.chat

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.call.invite.CallInviteDialog
import app.chat.callback.AddLayoutAnimatorListener
import app.chat.callback.ChatOverlayManager
import app.chat.callback.EmojiLayoutAnimListener
import app.base.core.chat.EventReporter
import app.chat.callback.InputLayoutCollapseListener
import app.chat.callback.InputLayoutRetractListener
import d.Ooo.OO.r.chat.ChatAdapter
import d.Ooo.OO.r.chat.GiftPagerAdapter
import d.Ooo.OO.r.chat.GiftTabAdapter
import app.base.core.chat.adapter.MoreViewPagerAdapter
import d.Ooo.OO.r.chat.TabListAdapter
import d.Ooo.OO.r.chat.TopicListAdapter
import app.base.core.chat.contract.ChatPageListPresenter
import d.Ooo.OO.r.chat2.ChatPageListView
import app.base.core.chat.popup.FullScreenPopup
import app.chat.util.ChatEventTracker
import app.chat.util.ChatTopics
import app.chat.util.KeyboardHeightWatcher
import app.chat.gift.GiftManager
import app.chat.tips.UserTipsRecorder
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.obf.core.ui.chat.message.QuantityPopup
import app.ui.base.MvpActivity
import app.util.Logger2
import app.base.core.common.util.getAppString
import app.base.core.common.util.logInfoTagged
import app.image.ImageLoader
import app.base.core.user.session.UserSession
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.MeetMomentReesponse
import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.melvalia.xmeet.main.ui.widget.MarqueeTextView
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import j.o.l0
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.TimerTask

class MeetNewSkinChaatActivity : MvpActivity<ChatPageListView, ChatPageListPresenter>(), ChatPageListView, ClickEventListener, AdListener {
    var retryCount = 0
    private var pendingGift: FunGifttVo? = null
    private var batchGiftCount = 0
    private var batchEnabled = false

    override fun removeAt(type: Int) {
        if (isLoadingMore){
            // While the gift combo overlay is visible, the media tip is left untouched so the two
            // overlays never show at once.
            if (findViewById<FrameLayout>(R.id.fL_gift_batter).visibility == View.VISIBLE) {
                return
            }
            val mediaChatTip = findViewById<FunMediaChatTipView>(R.id.view_media_chat_tips)
            // The peer id must be numeric; toInt() throws NumberFormatException on an empty or
            // non-numeric id.
            val type2 = this.peerId.toInt()
            val type3 = chatType2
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
            // Type 0 only records the type and logs; the tip text, visibility and daily records
            // stay as they were.
            if (type == 0) {
                return
            }
            if (type3 == "TYPE_INITIATOR") {
                mediaChatTip.findViewById<MarqueeTextView>(R.id.tv_tips_content).text = getAppString(R.string.z4)
            } else if (UserSession.getInstance().gender == 0) {
                mediaChatTip.findViewById<MarqueeTextView>(R.id.tv_tips_content).text = getAppString(R.string.z4)
            } else {
                mediaChatTip.findViewById<MarqueeTextView>(R.id.tv_tips_content).text = getAppString(R.string.mk)
            }
            mediaChatTip.tipType = type2
            // The daily rules run only when the tip is not already showing, so repeated calls
            // while it is visible neither re-count nor re-log.
            if (!mediaChatTip.visible){
                val recorder = UserTipsRecorder
                var showTips = false
                run check@{
                    // A peer already in today's list passes the three-user cap, so a fourth
                    // distinct peer is refused but a repeat peer is not.
                    if (recorder.isSameDay(recorder.lastTipsTimeStore)) {
                        // 今天最多给3个用户提示
                        if (recorder.todayTipsUsers2.size >= 3 && !recorder.todayTipsUsers2.contains(type2)) {
                            recorder.logInfoTagged("mediaChatTip", "不提示原因:已经有3个用户展示了,用户IDs:${recorder.todayTipsUsers2.toMutableList()}")
                            return@check
                        }
                    } else {
                        //如果不是今天的 直接重置
                        recorder.lastTipsTimeStore = System.currentTimeMillis()
                        recorder.todayTipsUsers2Store = arrayOf()
                    }
                    val record = recorder.loadRecord(type2)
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
                            recorder.saveRecord(type2, record)
                        }
                        recorder.logInfoTagged("mediaChatTip", "符合展示条件")
                        if (!recorder.todayTipsUsers2.contains(type2)) {
                            recorder.logInfoTagged("mediaChatTip", "是新的展示用户，加入到展示聊天用户缓存")
                            val users = recorder.todayTipsUsers2.toMutableList()
                            users.add(type2)
                            recorder.todayTipsUsers2Store = users.toTypedArray()
                        }
                        showTips = true
                    }
                }
                // This also hides the tip whenever a rule above refused it.
                mediaChatTip.visible = showTips
                if (showTips) {
                    val currentType = mediaChatTip.currentType
                    val event = ChatEventTracker.newEvent()
                    if (UserSession.getInstance().gender == 0) {
                        event.eventId = "f000_chat_10remind"
                        // Type 1 (audio) reports "2"; any other shown type reports "1".
                        event.eventValue = if (currentType == 1) "2" else "1"
                    } else {
                        event.eventId = "f000_chat_10remind_female"
                    }
                    EventReporter.report(event)
                }

            }
        }
    }

    var peerId: String = ""
    var chatType2: String? = null
    override fun onBannerClosed() {
        ChatOverlayManager.showNextQueued(this)
    }

    /**
     * The dialog is built on first use and the same instance is reused for the activity's
     * lifetime.
     */
    private val pickerDialog: Lazy<CallInviteDialog> = lazy { CallInviteDialog(this) }

    fun getUserViewModel(): CallInviteDialog {
        return pickerDialog.value
    }

    var addPanelShown: Boolean = false
    var emojiPanelShown: Boolean = false
    var gridPanelShown: Boolean = false
    var isAnimating: Boolean = false

    val currentGiftLazy: Lazy<FunGifttVo?> = lazy { FunGifttVo() }

    fun getCurrentGift(): FunGifttVo? {
        return currentGiftLazy.value
    }

    var handler: Handler = Handler(Looper.getMainLooper())
    var isLoading: Boolean = false
    var customMessage2: CustomMessage? = null
    var batchCount: Int = 0
    var isDirty: Boolean = true
    var isAccostShown: Boolean = false
    var isAgoreShown: Boolean = false
    var soundMessage: SoundMessage? = null

    lateinit var softKeyboardUtils: KeyboardHeightWatcher
    lateinit var adapter: ChatAdapter

    lateinit var ordinaryGiftAdapter: GiftPagerAdapter
    lateinit var giftTabAdapter: GiftTabAdapter

    lateinit var topicLibTabAdapter: TabListAdapter
    lateinit var topicLibAdapter: TopicListAdapter

    lateinit var moreViewPagerAdapter: MoreViewPagerAdapter

    var refreshTask: TimerTask? = null


    var isClosed: Boolean=false

    private val fullScreenPopup by lazy { FullScreenPopup(this) }

    // 延时隐藏礼物展示
    private val refreshRunnable = Runnable {
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).setVisibility(View.GONE)
    }


    /**
     * Combo counter: the same gift id with the same count adds one, and anything else restarts at
     * 1. Sending one gift x1 three times shows "x3"; then sending it x10 shows "x1".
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

    override fun finishLoading() {
        hideKeyboard()
        hideTranslateView()
        // A zero duration closes any open panel at once, without animation.
        hideGiftPanel(0L)
        findViewById<View>(R.id.ll_not_verify).setVisibility(View.VISIBLE)
        findViewById<FrameLayout>(R.id.fl_shortcut).setVisibility(View.GONE)
    }

    override fun showFullScreenPopup() {
        // Shown full screen over the decor view at offset 0,0 with no gravity flags.
        fullScreenPopup.showAtLocation(window.decorView, 0, 0, 0)
    }

    override fun onMomentLoaded(moment: MeetMomentReesponse?) {
        adapter.moment = moment
        // The whole list is rebound because the moment can change any row.
        adapter.notifyDataSetChanged()
    }

    override fun setProgress(progress: Float, type: Int, count: Int, withTicketInfo: Boolean, isMoneyGift: Boolean) {
        val loadingMore = isLoadingMore
        isAccostShown = true
        hideKeyboard()
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).bindGift(progress, type, count, withTicketInfo, isAgoreShown, loadingMore)
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).setVisibility(View.VISIBLE)
        if (isMoneyGift) {
            // Only money gifts auto-hide, after 3000 ms on the main looper. Other gifts stay
            // visible until hidden elsewhere.
            handler.postDelayed(refreshRunnable, 3000)
        }
    }

    override fun finish() {
        presenter?.showEmpty()
        this.hideKeyboard()
        releaseResources2()
        Logger2.LogPrinter.logInfo("about_chat", "话题库部分内容更新到数据库")
        if (ChatTopics.gender == 0) {
            if (ChatTopics.maleTopicsPending) {
                // GlobalScope keeps the save running after the activity is gone. Only one topic
                // set is saved, chosen by the current gender.
                GlobalScope.launch(l0.O) { ChatTopics.saveMaleTopics() }
            }
        } else if (ChatTopics.femaleTopicsPending) {
            GlobalScope.launch(l0.O) { ChatTopics.saveFemaleTopics() }
        }
        // The completion log runs after super.finish(), so it marks the end of the whole teardown.
        super.finish()
        Logger2.LogPrinter.logInfo("about_chat", "______________________________________一个完整会话流程结束,finish() （id：${this.hashCode()}）___________________________________________")
    }

    fun hideAddPanel(duration: Long) {
        if (duration == 0L) {
            findViewById<View>(R.id.fl_add_layout).setVisibility(View.GONE)
            updateAddPanelState(false)
            // This cast requires the input layout's parent to be a LinearLayout; any other parent
            // throws ClassCastException.
            val params = findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            // Reassigning layoutParams is what makes the changed margin take effect.
            findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = params
        } else {
            // The animator runs from 1 to 0, and its listeners shrink the add layout and finish
            // the collapse. The panel is marked as animating before start so the flag is already
            // set on the first frame.
            val animator: ValueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f)
            animator.duration = duration
            animator.addUpdateListener(AddLayoutAnimatorListener(this))
            animator.addListener(InputLayoutCollapseListener(this))
            setPanelAnimating(true)
            animator.start()
        }
    }

    // 收起当前打开的面板，没有打开的面板时返回false
    fun hideGiftPanel(duration: Long): Boolean {
        // Closes only the first open panel in this order: add, grid, emoji, then action. One call
        // never closes two.
        var handled = true
        if (addPanelShown) {
            hideAddPanel(duration)
        } else if (gridPanelShown) {
            hideGridPanel(duration)
        } else if (emojiPanelShown) {
            hideEmojiPanel(duration)
        } else if (isAnimating) {
            hideActionPanel(duration)
        } else {
            handled = false
        }
        return handled
    }

    fun hideEmojiPanel(duration: Long) {
        // The emoji button icon is reset on both the immediate and the animated path.
        findViewById<ImageView>(R.id.iv_input_emoji).setImageResource(R.drawable.a3u)
        // A zero duration hides the emoji layout and resets the input margin immediately.
        // Otherwise the listeners collapse it over the given duration.
        if (duration == 0L) {
            findViewById<View>(R.id.fl_emoji_layout).setVisibility(View.GONE)
            emojiPanelShown = false
            val params = findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams as LinearLayout.LayoutParams
            params.bottomMargin = 0
            findViewById<FrameLayout>(R.id.ll_input_layout).layoutParams = params
        } else {
            val animator: ValueAnimator = ObjectAnimator.ofFloat(1.0f, 0.0f)
            animator.duration = duration
            animator.addUpdateListener(EmojiLayoutAnimListener(this))
            animator.addListener(InputLayoutRetractListener(this))
            setPanelAnimating(true)
            animator.start()
        }
    }


    /**
     * The popup is built on first use and then reused.
     */
    private val lazyGiftPicker: Lazy<QuantityPopup> = lazy { QuantityPopup() }

    fun getGiftPopup(): QuantityPopup {
        return lazyGiftPicker.value
    }

    enum class GiftSource {
        FromSendGift,
        FromRequestGift,FromRequestGiftTip, FromPaidPic, FromSendGiftTips, FromSendKissTips, FromSendRelationship, FromRequestRelationship
    }

}
