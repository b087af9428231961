package com.melvalia.xmeet.chat

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.view.CommonHelpers
import app.friend.ImManager
import app.friend.UserProfile
import app.bag.BagManager
import app.image.BanChecker
import app.ui.dialog3.SingleButtonDialog
import app.core.main.base.mvp.MvpBaseActivity
import app.util.Logger2
import app.core.main.base.util.getAppString
import app.core.main.chat.AppSession
import app.chat.callback.ChatRefreshAction
import app.chat.callback.EmojiAnimatorListener
import app.chat.callback.EmojiLayoutShower
import app.chat.callback.FileMessageClickListener
import app.chat.callback.InputPanelRestoreUpdater
import app.chat.callback.InputPanelSlideUpdater
import app.chat.callback.MediaTipMessageCallback
import app.chat.callback.MediaTipMessageListener
import app.chat.callback.TopicLibAnimatorListener2
import app.core.main.chat.buyAndSendGift
import app.core.main.chat.hideAddTopic
import app.core.main.chat.hideRecGift
import app.core.main.chat.openDiamondRecharge
import app.core.main.chat.openGiftPanel
import app.core.main.chat.openQuickMessageMore
import app.core.main.chat.reportEvent
import app.core.main.chat.sendInputMessage
import app.core.main.chat.showToastRes
import app.core.main.chat.showToastText
import app.core.main.chat.showTopic
import app.core.main.chat.contract.ChatPagePresenter
import d.Ooo.OO.r.chat2.ChatPageView
import app.chat.util.ChatEventTracker
import app.chat.util.ChatTopics
import app.chat.util.RecommendGiftMgr
import app.chat.util.RecommendGiftMgr.RecommendGiftRecord
import app.chat.gift.GiftManager
import app.chat.widget.AdListener
import app.chat.widget.ClickEventListener
import app.obf.core.ui.chat.message.GiftDetailDialog
import app.obf.core.ui.chat.message.PriceSelectionCallback
import app.config2.FeatureRegistry
import app.meet.box.ui.ActionSheetDialog
import d.Ooo.OO.track.BaseTrackData
import app.res2.ViewIds
import app.res.IdRes2
import app.gift.helper.GiftUtils
import com.funme.lite.R
import com.melvalia.xmeet.bean.FunGifttVo
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.chat.ui.FunSwitch
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView
import com.melvalia.xmeet.chat.ui.LikGiftSvggaView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import java.math.BigDecimal
import java.util.Timer
import java.util.TimerTask

/**
 * Chat screen. Routes taps on its views to the matching action: gifts, emoji, photo, topics,
 * notifications and help.
 */
class MeetNewSkinChaatActivity : MvpBaseActivity<ChatPageView, ChatPagePresenter>(),
    ChatPageView, ClickEventListener, AdListener {

    var bannerAdView: FunmeBannnerAdView? = null
    var customMessage: CustomMessage? = null
    var customMessage2: CustomMessage? = null
    var fileMessage: FileMessage? = null
    var imageMessage: ImageMessage? = null
    /**
     * Where a gift action started. It is passed to openGiftPanel and sendPrivatePhotoRequest.
     */
    enum class GiftSource {
        FromSendGift, FromRequestGift, FromRequestGiftTip,
        FromPaidPic, FromSendGiftTips, FromSendKissTips,
        FromSendRelationship, FromRequestRelationship
    }

    enum class ListMode { ordinary, backpack }

    /** --------- Emotion panel state ---------- */
    var emojiPanelShown = false
    var gridPanelShown = false
    var addPanelShown = false

    var isAnimating = false
    var inputBottomMargin = 0

    /**
     * java.util.Timer starts its background thread when constructed, so tasks scheduled on it run
     * off the main thread.
     */
    val refreshTimer = Timer()
    var refreshTask: TimerTask? = null

    var isBlocked2 = false
    var isLoading = false

    var userName = ""
    var userAvatar = ""
    var userId = ""
    var userPrevviewInfo: LikeUserPrevviewInfo? = null
    val lazyPhotoSendDialog = lazy {
        ActionSheetDialog(this)
    }

    var peerId = ""
    var giftSum = 0
    // Batch gift data
    var pendingGift: FunGifttVo? = null
    var batchCount = 0

    var balance: BigDecimal = BigDecimal(0)
    var callbackHolder: PriceSelectionCallback? = null

    /**
     * -1 means no gift column is selected. The private-photo send branch checks for this value.
     */
    var columnCount = -1

    val giftTipDialog2 by lazy {
        GiftDetailDialog(this)
    }

    /**
     * Bound to the main looper, so delayed UI work posted here runs on the UI thread.
     */
    var handler = Handler(Looper.getMainLooper())
    var batchEnabled = false
    var isCallPending = false

    /**
     * Routes a tap by comparing the view with each known view in turn. The first match wins, and
     * blocked and loading states limit which views respond.
     */
    override fun onClickEvent(view: View?) {
            // While blocked, every tap except the close button is ignored, so none of the branches
            // below can run.
            if (isBlocked2) {
                if (view == findViewById<ImageView>(ViewIds.iv_close)) {
                    finish()
                }
                return
            }

            // While loading, only close, the gift-recommend overlay and its verify link respond.
            // These checks are separate ifs, not an else chain, and each compares against a
            // different view.
            if (isLoading) {
                if (view == findViewById<ImageView>(ViewIds.iv_close)) {
                    finish()
                }

                if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)) {
                    closeGiftRecommend()
                }
                if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)
                        .findViewByIdCached(ViewIds.tv_verify_account_highlight)
                ) {
                    // authState2 0 opens the real-auth intro and 2 shows a toast. Any other value
                    // does nothing.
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
                    sendInputMessage(null)
                } else if (view == findViewById<ImageView>(ViewIds.iv_set)) {
                    val peerId = peerId
                    // A null presenter or peer id falls back to 0, so the settings screen always
                    // gets an Int extra.
                    val peerUserId: Int = (presenter as ChatPresenter?)?.getPeerUserId()?:0
                    val peerName = userName

                    val peerAvatar = userAvatar

                    val pendant: String = userPrevviewInfo?.pendant ?: ""
                    val rechargeStatus: Boolean? = (presenter as ChatPresenter?)?.isChatEnabled
                    val intent = Intent(this, LikeNewSkinChatSetttingActivity::class.java)
                    intent.putExtra("USER_ID", peerId)
                    intent.putExtra("SERVER_CHAT_ID", peerUserId)
                    intent.putExtra("NAME", peerName)
                    intent.putExtra("AVATAR", peerAvatar)
                    intent.putExtra("PENDANT", pendant)
                    // A null chat-enabled state is sent as false rather than left out.
                    intent.putExtra("IS_PAYER", rechargeStatus == true)
                    intent.putExtra("INFO", userPrevviewInfo)

                    //跳转到设置界面

                    startActivityForResult(intent, 123)


                    // Android applies a custom transition only when this is called right after
                    // starting the activity, so keep it directly after the start call.
                    overridePendingTransition(R.anim.aw, R.anim.ax)
                } else if (view == findViewById<ImageView>(ViewIds.iv_top_agore)) {
                    handleCallType(2)
                } else if (view == findViewById<LikGiftSvggaView>(ViewIds.iv_input_gift)) {
                    hideKeyboard()
                    hideGiftPanel(200L)
                    openGiftPanel(GiftSource.FromSendGift)
                } else if (view == findViewById<ImageView>(ViewIds.iv_input_emoji)) {
                    // The emoji button toggles. If the emoji panel is open it closes. Otherwise
                    // the emoji panel replaces whichever bottom panel or soft keyboard is showing.
                    if (emojiPanelShown) {

                        hideEmojiPanel(200L)
                    } else {
                        findViewById<ImageView>(ViewIds.iv_input_emoji)
                            .setImageResource(R.drawable.a3v)
                        if (!getEmojiKeyboard().keyboardVisible) {
                            // If the add panel is open, it is swapped for the emoji panel at once,
                            // with no slide animation.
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
                                // With no panel open, the emoji panel slides in over 200 ms.
                                // isAnimating only chooses which updater and listener drive the
                                // slide.
                                if (this.isAnimating) {
                                    val animator = ObjectAnimator.ofFloat(0f, 1f)
                                    animator.setDuration(200L)
                                    animator.addUpdateListener(InputPanelSlideUpdater(this))
                                    animator.addListener(TopicLibAnimatorListener2(this))
                                    // The input intercept is turned on before start(), so it is
                                    // already set when the first animation update fires.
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
                            // The keyboard is up here. The resize mode is set and the keyboard
                            // hidden first, and the input bar gets back its saved bottom margin.
                            getEmojiKeyboard().setResizeMode(this)
                            hideKeyboard()

                            val params = findViewById<FrameLayout>(ViewIds.ll_input_layout)
                                .getLayoutParams() as LinearLayout.LayoutParams
                            params.bottomMargin = this.inputBottomMargin
                            findViewById<FrameLayout>(ViewIds.ll_input_layout).layoutParams =
                                params
                            this.setInputIntercept(true)
                            // The emoji layout is shown 100 ms later so it appears after the
                            // keyboard starts to close. The flag is set now, so a second tap in
                            // that window hides instead of reopening.
                            handler.postDelayed(EmojiLayoutShower(this), 100)
                            this.emojiPanelShown = true
                        }
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_input_more)) {
                    findViewById<TextView>(ViewIds.tv_translate_guide).visibility = View.GONE
                    if (addPanelShown) {
                        hideAddPanel(200L)
                    } else {
                        hideKeyboard()
                        setGiftPanelVisible(true)
                        // The refresh runs only when the balance is strictly above 0.5.
                        // BigDecimal(0.5) is exact, so a balance of 0.5 does not trigger it, while
                        // 0.51 does. balance starts at 0, so nothing refreshes until it is set.
                        if (balance > BigDecimal(0.5)) {
                            presenter?.onDismissed(ChatRefreshAction(this))
                        }
                    }

                } else if (view == findViewById<ImageView>(ViewIds.iv_input_pic_service_account)) {
                    Logger2.logInfo("about_chat","点击图片功能")
                    hideGiftPanel(200L)
                    // Goes on only when checkPhotoPermission(true) returns false. The dialog then
                    // opens unless isLoadingMore() is true while no call is pending, which shows a
                    // toast.
                    if (!checkPhotoPermission(true)) {
                        if (canLoadMore()) {
                            if (!isCallPending && isLoadingMore()) {
                                showToast(R.string.ou, 1)
                            } else {
                                // The dialog is created on the first tap and reused after that.
                                lazyPhotoSendDialog.value.show()


                            }
                        }
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_input_private_photo_or_call)) {
                    // A true result from the ban check ends the tap before any call is started.
                    var aa = BanChecker.checkBanEndTimeOne()

                    if (aa) return

                    handleCallType(2)



                } else if (view == findViewById<FunSlipMoreRecyclerView>(ViewIds.rv_content_list)) {
                    hideGiftPanel(200L)
                    hideKeyboard()
                } else if (view == findViewById<FrameLayout>(ViewIds.fl_avatar)) {
                    if (isLoadingMore()) {
                        callbackHolder?.onAmountSelected(
                            balance,
                            userPrevviewInfo?.gender ?: 0
                        )
                    }
                } else if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)) {
                    findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift).anim.reset()
                    findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift).setVisibility(View.GONE)
                } else if (view == findViewById<LikeNewGiftSShowView>(ViewIds.fl_show_gift)
                        .findViewByIdCached(ViewIds.tv_verify_account_highlight)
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
                        showGiftPopup()
                    }
                } else if (view == findViewById<ImageView>(ViewIds.iv_private_photo_close)) {
                    setPrivatePhotoPanel(true)
                } else if (view == findViewById<TextView>(ViewIds.tv_private_photo_send)) {

                    setPrivatePhotoPanel(false)

                    //是否私密图片
                    val checked: Boolean =
                        findViewById<FunSwitch>(ViewIds.sb_photo_private).isChecked
                    // columnCount is -1 when nothing is selected. For example, columnCount 5 gives
                    // sourceCode 1 and passes true with column 5; -1 gives 0 and false.
                    val sourceCode = if (columnCount != -1) 1 else 0

                    presenter?.setLayoutFlags(
                        checked, sourceCode == 1, columnCount,
                        giftSum
                    )
                    val name: String = GiftManager.getGiftName(columnCount)
                    // Tracking type is 0 for a private photo and 1 otherwise, the reverse of the
                    // checked flag.
                    val type = if (checked) 0 else 1

                    // The title's tag must hold an Int, or the cast throws. Tag 1 reports the
                    // photo event; any other value reports the video event.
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
                    sendPrivatePhotoRequest(GiftSource.FromPaidPic, columnCount, giftSum)
                } else if (view == findViewById<TextView>(ViewIds.tv_chat_image_show_unlock)) {
                    Logger2.logInfo("about_chat","点击付费按钮，开始解锁")
                    // The order matters: device network first, then the IM connection, then the
                    // gift lookup. A failure at any step stops before a purchase is attempted.
                    val networkInfo = (applicationContext
                        .getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).getActiveNetworkInfo()
                    if (networkInfo == null || !networkInfo.isAvailable()) {
                        showNetworkError()
                        return
                    }

                    if (!ImManager.instance.isConnected()) {
                        showNetworkError()
                        return
                    }
                    // fileMessage must be set before this button can be tapped, because !! throws
                    // otherwise.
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

                    // A non-VIP user with an available gift gets the privilege dialog instead of a
                    // purchase. The read event below is then not logged.
                    if (!UserProfile.instance.isVip) {

                        if (GiftManager.isGiftAvailable(gift.id)) {

                            presenter?.showPrivilegeDialog(this,0)
                            result= false
                        }
                    }


                    if (result) {
                        // Source 13 is passed both to the affordability check and to the purchase,
                        // so both treat this as an unlock. An unaffordable gift ends the tap here.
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
                    // The default name string is used when the message carries no gift id. The
                    // private flag is logged as 0 for private and 1 otherwise.
                    var des = getString(R.string.mp)
                    if (fileMessage!!.giftId != "") {
                        des=GiftManager.getGiftName(fileMessage!!.giftId.toInt())
                    }
                    ChatEventTracker.logGiftReceiveRead(des,if (fileMessage!!.`private`) 0 else 1,userId)
                } else if (view == findViewById<FrameLayout>(ViewIds.fl_chat_image_show_gift_close)) {
                    closeChatImageShow()
                } else if (view == findViewById<ImageView>(ViewIds.ic_chat_image_show_close)) {
                    closeChatImageShow()
                } else if (view == findViewById<FrameLayout>(ViewIds.fL_gift_batter)) {
                    if (GiftUtils.isNetworkReady(this, this)) {
                        // A batch send needs a pending gift and a count of at least 1. Anything
                        // else is ignored.
                        if (pendingGift == null || batchCount <= 0) {
                            return
                        }

                        // With batching on and enough copies in the bag, the gifts go from the bag
                        // and the purchase below is skipped.
                        if (batchEnabled && BagManager.hasGift(
                                pendingGift!!.id,
                                batchCount
                            )
                        ) {
                            presenter?.sendGift(
                                pendingGift!!, batchCount, MediaTipMessageCallback(this)
                            )
                            return
                        }
                        presenter?.buyAndSendGift(pendingGift!!, batchCount, MediaTipMessageListener(this))
                    }
                } else if (view == findViewById<TextView>(ViewIds.tv_add_topic_add)) {
                    val event =
                        CommonHelpers.createTrackEvent(
                        ChatEventTracker
                    )
                    event.operateCode = "c000_chat_topic_greeting_ok_cc"
                    reportEvent(event)
                    val topic = findViewById<EditText>(ViewIds.et_topic).getText().toString()
                    findViewById<EditText>(ViewIds.et_topic).setText("")
                    // An empty entry is dropped. A non-empty one is inserted at index 0 of the
                    // list stored under femaleGreetingTitle, so it is listed first. The field is
                    // cleared either way.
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
                    callbackHolder?.onAmountSelected(balance, userPrevviewInfo?.gender ?: 0)
                } else if (view == findViewById<TextView>(ViewIds.tv_help)) {
                    presenter?.showRechargeDialog(this)
                    val event =
                        CommonHelpers.createTrackEvent(
                        ChatEventTracker
                    )
                    event.operateCode = "c000_chat_meete_help"
                    reportEvent(event)
                } else if (view == findViewById<TextView>(ViewIds.tv_feedback)) {
                    presenter?.showMoreMenu(this)
                    val event =
                        CommonHelpers.createTrackEvent(
                        ChatEventTracker
                    )
                    event.operateCode = "c000_chat_meete_feedback"
                    reportEvent(event)
                } else if (view == findViewById<CardView>(ViewIds.card_rec_gift)) {
                    giftTipDialog2.show()
                    val event =
                        CommonHelpers.createTrackEvent(
                        ChatEventTracker
                    )
                    event.operateCode = "f000_chat_limittip_sendgift_popup"
                    // Gender 0 is reported as "1" and any other value as "2".
                    event.statisticsObj = if (UserProfile.instance.getGender2() == 0) "1" else "2"
                    reportEvent(event)
                } else if (view == findViewById<ImageView>(ViewIds.iv_rec_gift_close)) {
                    hideRecGift(this)
                    // peerId must be numeric here, or toInt() throws before the record is saved.
                    val userId = peerId.toInt()

                    var recommendGiftRecord: RecommendGiftRecord =
                        RecommendGiftMgr.getUserRecommendGift(userId)
                    // The close time is stored per user, on that user's recommend-gift record.
                    recommendGiftRecord.time = System.currentTimeMillis()
                    RecommendGiftMgr.saveRecommendGiftRecord(userId, recommendGiftRecord)

                    // 上次点击关闭的时间
                    val lastCloseTimestamp = RecommendGiftMgr.lastCloseTime

                    // The daily close count goes up only when the previous close fell on the same
                    // day. In both cases lastCloseTime ends as the current time.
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
                        CommonHelpers.createTrackEvent(
                        ChatEventTracker
                    )
                    event.operateCode = "c000_chat_pushremind_close_enable"
                    event.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    reportEvent(event)
                } else if (view == findViewById<ImageView>(ViewIds.iv_notification_close)) {
                    hideNotificationBar()
                    val event =
                        CommonHelpers.createTrackEvent(
                        ChatEventTracker
                    )
                    event.operateCode = "c000_chat_pushremind_close"
                    event.statisticsObj = CommonHelpers.valueOfPlus(UserProfile, 1)
                    reportEvent(event)
                } else if (view == findViewById<TextView>(ViewIds.tv_uk_male)) {
                    val dialog = SingleButtonDialog(this)
                    dialog.setTitleText(getString(R.string.ad5))
                    // The same ratio fills both placeholders with a percent sign appended. For
                    // example, a ratio of 30 shows as "30%" twice.
                    dialog.setMessage(
                        getString(
                            R.string.avj,
                            userName,
                            "${FeatureRegistry.getChatIncomeConfig()
                                .getRatio()}%",
                            "${FeatureRegistry.getChatIncomeConfig()
                                .getRatio()}%"
                        )
                    )
                    val textView = dialog.findViewById<TextView>(
                        IdRes2.tv_message
                    )
                    // The message is aligned to the start instead of the dialog's default
                    // alignment.
                    textView.gravity = Gravity.START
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


    companion object {
        /**
         * Maps an entry-point name to a tracking source code. The three recommend sources all map
         * to 4. For example, "FROM_RANK" gives 1, and any unlisted name gives 0.
         */
        fun toSourceCode(from: String): Int {
            return when (from) {
                "FROM_RECOMMEND_POPULAR" -> 4
                "FROM_RECOMMEND_NEW" -> 4
                "FROM_RANK" -> 1
                "FROM_MOMENT" -> 2
                "FROM_MOMENT_DIRECT" -> 3
                "FROM_RECOMMEND_NEARBY" -> 4
                "FROM_DETAILS" -> 5
                "FROM_BOOST_RECOM" -> 6
                else -> 0
            }
        }
    }


}
