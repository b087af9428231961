package com.melvalia.xmeet.chat

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.helper.newTrackData
import app.common.view.helper.valueOfPlus
import app.gift.helper.GiftUtils
import app.chat.callback.AddLayoutAnimListener
import app.main.core.chat.ChatActivityChecks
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
import d.Ooo.OO.r.chat2.ChatPageListView
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.main.core.chat.widget.input.InputPanelController
import app.config2.FeatureRegistry
import app.data.db.UserRelated
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.MvpActivity
import app.util.CacheValueDelegate
import app.util.PrefDelegate
import app.friend.UserProfile
import app.friend.UserTimeTracker
import app.res2.ViewIds
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeQuickkMsg
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.chat.ui.LikGiftSvggaView
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.db.UsersDatabase
import com.melvalia.xmeet.im.message.bean.CustomMessage
import java.util.TimerTask

class MeetNewSkinChaatActivity : MvpActivity(), ChatPageListView, ClickEventListener, AdListener {
    enum class GiftSource {
        FromSendGift, FromRequestGift, FromRequestGiftTip, FromPaidPic, FromSendGiftTips, FromSendKissTips,
        FromSendRelationship, FromRequestRelationship
    }

    enum class ListMode {
        ordinary, backpack
    }

    val chatRepository: CacheValueDelegate
    var isBlocked2 = false
    var isBlocked3 = false

    var isAssistantChat = false
    var isCustomerService = false
    var isAgoreShown = false
    var isBusinessPromotion = false

    //聊天信息
    var userName = ""
    var userAvatar = ""
    var maxCount = 0
    var isLoading = false
    var inputBottomMargin = 0
    lateinit var handler: Handler
    var chatType: String? = null
    var batchEnabled = false
    lateinit var giftSource: GiftSource

    //底部+号
    var addPanelShown = false

    var dailyTipShownCount = 0

    val giftTabAdapterLazy: Lazy<*>
    val giftAdapterLazy: Lazy<*>
    val emojiKeyboardLazy: Lazy<*>

    var isAnimating = false
    var emojiPanelShown = false
    var gridPanelShown = false
    var customMessage: CustomMessage? = null
    var bannerAdView: FunmeBannnerAdView? = null
    var inputPanelController: InputPanelController? = null

    var userPreviewInfo: LikeUserPrevviewInfo? = null

    var selectedGift: FunGifttVo? = null

    var refreshTask: TimerTask? = null
    val hideNotificationRunnable: Runnable


    /**
     * isBlocked2 mirrors the value passed to the input view here.
     */
    fun setInputIntercept(value: Boolean) {
        findViewById<MeetChatEditView>(ViewIds.et_input).setIntercept(value)
        isBlocked2 = value
    }

    override fun isBlocked(context: String): Boolean {
        return ChatActivityChecks.isBlocked(this, context)
    }

    fun setReceiverName(userName: String) {
        this.userName = userName
    }

    fun rotateMoreIcon(value: Boolean) {
        // The icon rotates only when the state actually changes; any failure while rotating is
        // swallowed so addPanelShown is still updated.
        if (this.addPanelShown != value) {
            try {
                findViewById<ImageView>(ViewIds.iv_input_more).animate()
                    .rotation(if (value) 45f else 0f).start()
            } catch (_: Exception) {
            }
        }
        addPanelShown = value
    }

    override fun isLoadingMore(): Boolean {
        // True only for an ordinary chat, that is, when none of the four special chat flags is
        // set.
        return !isAssistantChat && !isAgoreShown && !isCustomerService && !isBusinessPromotion
    }

    /**
     * 底部+号面板展示：键盘弹出时先收起键盘，
     * 语音或emoji面板展示时切换为+号面板，
     * 否则以动画展开面板
     */
    fun setGiftPanelVisible(value: Boolean) {
        // Both events are tracked on every call, whichever branch opens the panel.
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
        // With the keyboard up, the bottom margin is restored and the add panel appears through
        // ShowAddLayoutTask only after 100 ms; input stays intercepted meanwhile.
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
            // Both branches run the same 200 ms 0 to 1 animator; isAnimating only decides which
            // listeners drive the margin and the panel.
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

    override fun showEndState() {
        // Skipped while loading; otherwise every input button is made opaque and enabled again and
        // the edit view stops intercepting.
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

    fun sendPrivatePhotoRequest(from: GiftSource, realPrice: Int, cnt: Int) {
        // A true result from checkPhotoPermission ends here before the keyboard is hidden or any
        // panel is shown.
        if (checkPhotoPermission(true)) {
            return
        }
        if (isBlocked3) {
            return
        }
        hideKeyboard()
        var canShow = true
        // Request and paid-picture sources offer only GiftManager.enabledTabs; send sources get
        // allTabs.
        val tabs =
            if (from == GiftSource.FromRequestGift || from == GiftSource.FromRequestGiftTip || from == GiftSource.FromPaidPic
                || from == GiftSource.FromRequestRelationship
            ) {
                GiftManager.enabledTabs
            } else {
                GiftManager.allTabs
            }
        if (tabs.isEmpty()) {
            val msg = getString(R.string.ye)
            RequestHelper.showToast(this, msg)
            canShow = false
        } else {
            this.giftSource = from
            GiftManager.loadGiftList(GiftListLoader(from, this))
            // The first tab is preselected and is set on the adapter before its data, and the list
            // scrolls back to position 0.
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
            // A null selectedGift compares as not equal to -1, so the sum is clickable when
            // nothing is selected; only a gift whose id is -1 makes it unclickable.
            GiftUtils.setGiftSumClickable(this, this.selectedGift?.id != -1)

            // The feedback helper gets only three sources: the four send variants collapse to
            // FromSendGift and the three request variants to FromRequestGift. The gift bag is
            // shown only for send sources.
            when (from) {
                GiftSource.FromSendGift, GiftSource.FromSendGiftTips, GiftSource.FromSendKissTips, GiftSource.FromSendRelationship -> {
                    getFeedbackHelper().setGiftSource(GiftSource.FromSendGift)
                    findViewById<TextView>(ViewIds.tv_gift_send).text = getString(R.string.mt)
                    FeatureRegistry.giftPanelConfig.show()
                    findViewById<FrameLayout>(ViewIds.fl_gift_bag).visibility = View.VISIBLE
                    RequestHelper.trackEvent(
                        ChatEventTracker.newTrackData().apply {
                            this.operateCode = "f000_chat_gift_popshow"
                        }
                    )
                }

                GiftSource.FromRequestGift, GiftSource.FromRequestGiftTip, GiftSource.FromRequestRelationship -> {
                    getFeedbackHelper().setGiftSource(GiftSource.FromRequestGift)
                    findViewById<TextView>(ViewIds.tv_gift_send).text = getString(R.string.mr)
                    FeatureRegistry.giftPanelConfig.show()
                    findViewById<FrameLayout>(ViewIds.fl_gift_bag).visibility = View.GONE
                }

                GiftSource.FromPaidPic -> {
                    getFeedbackHelper().setGiftSource(GiftSource.FromPaidPic)
                    findViewById<TextView>(ViewIds.tv_gift_send).text = getString(R.string.ms)
                    FeatureRegistry.giftPanelConfig.show()
                    findViewById<FrameLayout>(ViewIds.fl_gift_bag).visibility = View.GONE
                }
            }
            getFeedbackHelper().notifyDataSetChanged()
        }
        // giftSource is lateinit and is only assigned when tabs exist, so returning here when no
        // tabs were found keeps the reads below from touching an unset value.
        if (!canShow) {
            return
        }
        when (giftSource) {
            GiftSource.FromSendGift, GiftSource.FromSendGiftTips, GiftSource.FromSendKissTips, GiftSource.FromSendRelationship -> findViewById<TextView>(
                ViewIds.tv_gift_diamond_bottom
            ).visibility = View.VISIBLE

            GiftSource.FromRequestGift, GiftSource.FromPaidPic, GiftSource.FromRequestGiftTip, GiftSource.FromRequestRelationship -> findViewById<TextView>(
                ViewIds.tv_gift_diamond_bottom
            ).visibility = View.GONE
        }
        // When restricted, or in an assistant, agore, customer-service or promotion chat,
        // fl_gift_relation keeps whatever visibility it had before.
        if (!FeatureRegistry.isRestricted() && isLoadingMore()) {
            // The initiator sees the relation frame for send sources and everyone else sees it for
            // request sources; FromPaidPic always hides it.
            if (chatType == "TYPE_INITIATOR") {
                if (giftSource == GiftSource.FromSendGift || giftSource == GiftSource.FromSendGiftTips || giftSource == GiftSource.FromSendKissTips || giftSource == GiftSource.FromSendRelationship) {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.GONE
                }
            } else {
                if (giftSource == GiftSource.FromRequestGift || giftSource == GiftSource.FromRequestGiftTip || giftSource == GiftSource.FromRequestRelationship) {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.VISIBLE
                } else {
                    findViewById<FrameLayout>(ViewIds.fl_gift_relation).visibility = View.GONE
                }
            }
        }
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = 200
        findViewById<View>(ViewIds.vw_gift_mask).startAnimation(animation)
        findViewById<FrameLayout>(ViewIds.fl_gift_layout).visibility = View.VISIBLE
        // Content starts INVISIBLE and slides up from one own height below into place over 200 ms
        // while the mask fades in. GiftContentAnimListener handles the end.
        findViewById<LinearLayout>(ViewIds.layout_gift_content).visibility = View.INVISIBLE
        val animation2: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        animation2.duration = 200
        animation2.setAnimationListener(GiftContentAnimListener(this))
        setInputIntercept(true)
        findViewById<LinearLayout>(ViewIds.layout_gift_content).startAnimation(animation2)
    }


    fun showGenderTip() {
        // Gender 0 gets the lt toast; any other gender, or no preview info at all, gets lu.
        if (userPreviewInfo?.gender == 0) {
            RequestHelper.showToastRes(this, R.string.lt)
        } else {
            RequestHelper.showToastRes(this, R.string.lu)
        }
    }

    fun showNotificationTip() {
        findViewById<TextView>(ViewIds.tv_notification_tip).text =
            getString(R.string.o0, this.userName)
        findViewById<FrameLayout>(ViewIds.fl_notification_tip).visibility = View.VISIBLE
        // The tip hides itself 3000 ms after being shown.
        handler.postDelayed(hideNotificationRunnable, 3000)
        // The count is raised before it is stored, so the stored value is the new count, then an
        // underscore, then the current time, for example "2_" followed by the time after the
        // second tip.
        dailyTipShownCount++
        UsersDatabase.instance.getGiftDao().insert(
            UserRelated(
                "keyChatNotificationTip",
                dailyTipShownCount.toString() + "_" + UserTimeTracker.instance.getCurrentTime()
            )
        )
        RequestHelper.trackEvent(
            ChatEventTracker.newTrackData().apply {
                this.operateCode = "f000_chat_pushremind"
                this.statisticsObj = UserProfile.valueOfPlus(1)
                // entrance carries maxCount as text.
                this.entrance = maxCount.toString()
            }
        )
    }

    companion object {
        /**
         * The three recommend sources share code 4; any unlisted string, including an empty one,
         * maps to 0.
         */
        fun toSourceCode(from: String): Int {
            return when (from) {
                "FROM_RANK" -> 1
                "FROM_MOMENT" -> 2
                "FROM_MOMENT_DIRECT" -> 3
                "FROM_RECOMMEND_NEW", "FROM_RECOMMEND_POPULAR", "FROM_RECOMMEND_NEARBY" -> 4
                "FROM_DETAILS" -> 5
                "FROM_BOOST_RECOM" -> 6
                else -> 0
            }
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
            // A null message hides the view; otherwise the message is kept in the view's tag,
            // shown as realContent, and handed to the click listener together with the pref.
            if (msg == null) {
                textView.visibility = View.GONE
            } else {
                textView.visibility = View.VISIBLE
                textView.tag = msg
                textView.text = msg.realContent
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
}
