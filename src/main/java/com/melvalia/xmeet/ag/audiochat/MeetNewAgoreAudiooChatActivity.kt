/*
 * Runs the screen of a one-to-one audio call held by the call session singleton. It shows the
 * peer's avatar and name, the call timer, the wallet balance and a list of gift messages, and lets
 * the user switch the speaker, hang up, shrink the call, open the peer's profile, send gifts and
 * answer gift requests. Presenter callbacks such as updateCallDuration, onGiftReceived and
 * onGiftRequest drive the views. Three flags (isShowingGift, isShowRequestGift, resumed) decide
 * through isVideoShown whether a gift request may be shown now or must wait in pendingGiftList,
 * which each duration tick drains by one. The outBackground flag marks screens opened on purpose,
 * so that onPause only signals the call service when the user left in some other way.
 */
package com.melvalia.xmeet.ag.audiochat

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.funme.lite.R
import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity
import com.melvalia.xmeet.ag.ui.CallSoonView
import com.melvalia.xmeet.ag.ui.ClickRecyclerView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity
import com.melvalia.xmeet.im.custom.GiftBean
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView

import app.friend.Wallet
import app.friend.PriceScaleManager
import app.friend.UserProfile
import app.image.ImageLoader
import app.image.ForegroundTracker
import app.ui.base.MvpActivity
import app.ui.base.BasePresenter
import app.config2.FeatureRegistry
import app.bag.GiftPackAutoShower
import app.call.ActivityStack
import app.call.CallLogRecorder as CallFragmentMvp
import app.call.CallSession as CallManager
import app.call.audio.AudioChatPresenter as AudioChatView
import app.call.audio.AudioChatView as AudioChatPresenter
import app.call.audio.ActivityRefreshTask
import app.call.audio.TimerCancelTask
import app.call.audio.GiftSendCallback
import app.telrinex.TelriNexManager
import app.call.invite.MessageGiftAdapter
import app.chat.callback.RequestHelper
import app.chat.callback.ChatStarter
import app.meet.main.chat.UserIdHelper
import app.chat.gift.GiftManager
import app.chat.widget.ClickEventListener
import app.data.db.PreferenceProperty
import app.obf.core.util.NoticeMarker
import app.date.DateUtils
import app.gift.helper.GiftUtils
import app.recharge.RechargeDialogHelper
import d.Ooo.OO.track.BaseTrackData
import app.dress.DressConfigProvider
import app.util.DeviceInfo
import app.util.LogUtil as LogUtils
import app.meet.main.framework.config.ApiConfig

import org.greenrobot.eventbus.Subscribe as EventSubscribe

import org.greenrobot.eventbus.ThreadMode

import java.lang.ref.WeakReference

/**
 * The class implements the type imported under the alias AudioChatView, and casts its presenter to
 * the type imported under the alias AudioChatPresenter. The two aliases cross the names they
 * import, so check the import list before changing either one.
 */
class MeetNewAgoreAudiooChatActivity : MvpActivity(), AudioChatView, ClickEventListener {

    /**
     * Set to true just before this screen opens another one on purpose (recharge, gift picker,
     * float permission, special pay). onPause reads it once and then resets it to false, and only
     * sends message 11 to the service handler when it is false.
     */
    private var outBackground: Boolean = false
    /**
     * Mirrors the speakerphone state. initView seeds it from the RTC engine, where a missing
     * engine counts as off, and each earpiece click toggles it.
     */
    private var speakerOn: Boolean = false

    /**
     * True while the large gift view fl_show_gift is visible. While it is true, isVideoShown is
     * false and the back key closes the view.
     */
    private var isShowingGift: Boolean = false
    /**
     * True while the gift request panel is visible. It blocks isVideoShown, which holds new
     * requests in pendingGiftList, and it makes the back key do nothing.
     */
    private var isShowRequestGift: Boolean = false
    /**
     * Holds the request most recently passed to showRequestGift, which the accept and refuse
     * buttons act on. Hiding the panel does not clear it.
     */
    @JvmField var currentGift: CustomMessage? = null

    private var giftShowAdapter: MessageGiftAdapter? = null
    /**
     * Runs on the main looper, so hideGiftShowTask runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * A target-less animator used only for its 0..1 values, restarted every 600 ms for as long as
     * the balance is low. In the first half, alpha goes from 0.3 to 1.0 and coin scale from 1.0 to
     * 1.5; the second half reverses this, so value 0.25 gives alpha 0.65 and scale 1.25. Both ends
     * meet at alpha 0.3 and scale 1.0, so the loop has no jump.
     */
    @JvmField val ani = ObjectAnimator.ofFloat(0f, 1f).apply {
        duration = 600L
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            // A value that is not a Float falls back to 1, which lands on the resting frame: alpha
            // 0.3, scale 1.0.
            val value = it.animatedValue as? Float ?: 1f
            if (value <= 0.5f) {
                findViewById<ImageView>(R.id.iv_coin).alpha = 0.3f + value * 0.7f / 0.5f
                findViewById<TextView>(R.id.tv_diamond).alpha = 0.3f + value * 0.7f / 0.5f
                findViewById<ImageView>(R.id.iv_coin).scaleX = 1f + value * 0.5f / 0.5f
                findViewById<ImageView>(R.id.iv_coin).scaleY = 1f + value * 0.5f / 0.5f
            } else {
                findViewById<ImageView>(R.id.iv_coin).alpha = 1f - (value - 0.5f) * 0.7f / 0.5f
                findViewById<TextView>(R.id.tv_diamond).alpha = 1f - (value - 0.5f) * 0.7f / 0.5f
                findViewById<ImageView>(R.id.iv_coin).scaleX = 1.5f - (value - 0.5f) * 0.5f / 0.5f
                findViewById<ImageView>(R.id.iv_coin).scaleY = 1.5f - (value - 0.5f) * 0.5f / 0.5f
            }
        }
    }
    /**
     * Newest message first (index 0). The same list instance is handed to the adapter, so mutating
     * it changes what the adapter holds.
     */
    private var messages: ArrayList<CustomMessage> = ArrayList()
    /**
     * In milliseconds. A message older than this is marked speedShowOutTime on the next duration
     * tick.
     */
    private val initShowTime: Int = 10_000

    /**
     * Posted with a 3000 ms delay when a gift is shown with autoHide, and removed again by
     * hideGiftShow.
     */
    private val hideGiftShowTask = ActivityRefreshTask(this)

    /**
     * Persisted flag with a default of true. The first tap on the gift button clears it, and from
     * then on onCallAnswered stops showing the SVGA gift tip.
     */
    private var isGiftTip: Boolean by PreferenceProperty("keyAgoreGiftTip", true)

    /**
     * Requests that arrived while isVideoShown was false. updateCallDuration shows them one per
     * tick, oldest first.
     */
    private val pendingGiftList: ArrayList<CustomMessage> = ArrayList()

    override fun initOther() {
        super.initOther()
    }

    /**
     * Compares the clicked view with each control, looked up by id, and acts on the first one that
     * matches.
     */
    override fun onClickEvent(view: View) {
        if (view == findViewById<ImageView>(R.id.iv_earpiece)) {
            speakerOn = !speakerOn
            CallManager.getInstance().setSpeakerphone(speakerOn)
            updateEarpieceIcon()
            if (speakerOn) {
                UserProfile.getInstance().gender
            }
        } else if (view == findViewById<ImageView>(R.id.iv_hang_up)) {
            // State 1 cancels the outgoing call and state 7 hangs up a running call. Any other
            // state skips both and only closes the screen.
            when (CallManager.getInstance().callState) {
                1 -> {
                    if (CallManager.getInstance().callState == 1) {
                        // callSource is read before cancelVoiceCall() and then passed to
                        // TelriNexManager.
                        val callSource = CallManager.getInstance().callSource
                        CallManager.getInstance().cancelVoiceCall()
                        TelriNexManager.getInstance().cancelVoiceCall(callSource)
                    }
                }

                7 -> {
                    if (CallManager.getInstance().callState == 7) {
                        val callSource = CallManager.getInstance().callSource
                        val duration = CallManager.getInstance().callDurationMs
                        val inviteType = CallManager.getInstance().inviteType
                        // Maps invite type to the reported value. For example, 2 gives "2", and
                        // any type other than 1 or 2 (such as 5) gives "0".
                        val inviteFrom = when (inviteType) {
                            1 -> "1"
                            2 -> "2"
                            else -> "0"
                        }
                        val peerUserId = CallManager.getInstance().peerUserId
                        RequestHelper.report(BaseTrackData().apply {
                            eventId = "t000_chat_livechat_hangup"
                            value = inviteFrom
                            category = "1"
                            userId = peerUserId
                        })
                        // Source, duration and peer id are all read before the call is suspended,
                        // and are then passed to TelriNexManager.
                        CallManager.getInstance().suspendVoiceCall()
                        TelriNexManager.getInstance().onHangUpVoice(
                            callSource,
                            duration,
                            peerUserId
                        )
                    }
                }
            }

            // finish does not return from this method, so the gender report below is still sent.
            finish()
            if (UserProfile.getInstance().gender == 0) {
                RequestHelper.report(BaseTrackData().apply {
                    eventId = "t000_chat_livechat_select_male"
                    category = "1"
                })
            }
        } else if (view == findViewById<ImageView>(R.id.iv_shrink)) {
            // With overlay permission the screen simply closes. Without it the float permission
            // screen opens instead, and outBackground is set so that onPause does not treat this
            // as leaving the call.
            if (GiftUtils.canDrawOverlays(this)) {
                outBackground = false
                finish()
            } else {
                outBackground = true
                LogUtils.d(
                    "FloatPermissionActivity",
                    "start float permission activity by " + this::class.java.simpleName
                )
                Intent(
                    this@MeetNewAgoreAudiooChatActivity, MeetMyFloatPermisssionActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.let {
                    startActivity(it)
                }
            }
            // Reported on both paths, whether or not permission was present.
            RequestHelper.report(BaseTrackData().apply {
                eventId = "c000_chat_livechat_float_cc"
                value = "1"
            })
        } else if (view == findViewById<TextView>(R.id.tv_recharge)) {
            (presenter as AudioChatPresenter?)?.showRecharge(this, 7)
            RequestHelper.report(BaseTrackData().apply {
                eventId = "c000_chat_livechat_topup_cc"
            })
            // Marks the recharge step as an intended departure for onPause.
            outBackground = true
        } else if (view == findViewById<ImageView>(R.id.iv_profile)) {
            val peerUserId = CallManager.getInstance().peerUserId
            // The profile opens only when the peer id is numeric, as peerUserId.toInt() below needs.
            if (peerUserId.isNotEmpty()) {
                // The profile launch needs previewInfo as well. After launching it, this activity
                // closes itself.
                val info = CallManager.getInstance().previewInfo
                if (info != null && UserIdHelper.isNumericId(peerUserId)) {
                    FunNewSkinUserProofileActivity.launch(
                        this@MeetNewAgoreAudiooChatActivity,
                        6,
                        FunNewSkinUserProofileActivity.fromPreview(
                            CallManager.getInstance().peerUserId.toInt(), info),
                        0,
                        null
                    )
                    this@MeetNewAgoreAudiooChatActivity.finish()
                }
                // The value is gender plus one, so gender 0 reports "1".
                if (CallManager.getInstance().callSource == "speed_call") {
                    RequestHelper.report(BaseTrackData().apply {
                        eventId = "c000_quickvideo_videocall_profile"
                        value = (UserProfile.getInstance().gender + 1).toString()
                    })
                }
            }
            // This permission check runs on every profile tap, even when no profile was opened.
            // Without permission it opens the float permission screen.
            if (GiftUtils.canDrawOverlays(this)) {
                outBackground = false
            } else {
                outBackground = true
                LogUtils.d(
                    "FloatPermissionActivity",
                    "start float permission activity by " + this::class.java.simpleName
                )
                Intent(
                    this@MeetNewAgoreAudiooChatActivity,
                    MeetMyFloatPermisssionActivity::class.java
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }.let {
                    startActivity(it)
                }
            }
        } else if (view == findViewById<ImageView>(R.id.iv_gift)) {
            // Request code 123 is the one onActivityResult matches for the gift picker's result. A
            // missing previewInfo sends gender 0.
            LikeNewSkinSendGGiftActivity.start(
                this@MeetNewAgoreAudiooChatActivity,
                123,
                CallManager.getInstance().peerUserId,
                CallManager.getInstance().previewInfo?.gender ?: 0,
                "agore_audio",
                "send_gift",
                face = CallManager.getInstance().avatarUrl
            )
            outBackground = true
            // Invite type 1 reports a gift sent. Every other type reports a gift request.
            if (CallManager.getInstance().inviteType == 1) {
                RequestHelper.report(BaseTrackData().apply {
                    eventId = "c000_chat_livechat_gift_male"
                    category = "1"
                })
            } else {
                RequestHelper.report(BaseTrackData().apply {
                    eventId = "c000_chat_livechat_reqgift"
                    category = "1"
                })
            }
            // Turns the tip off for good through the preference, and stops and hides the tip
            // animation.
            isGiftTip = false
            findViewById<FunSvggaView>(R.id.msv_gift_tip).visibility = View.GONE
            findViewById<FunSvggaView>(R.id.msv_gift_tip).reset()
        } else if (view == findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift)) {
            // Tapping the large gift view closes it early and cancels its pending auto-hide.
            hideGiftShow()
        } else if (view == findViewById<TextView>(R.id.tv_request_gift_no)) {
            // The panel is hidden before the null check, so a tap with no current request still
            // closes it.
            hideRequestGift()
            if (currentGift == null) return
            (presenter as AudioChatPresenter?)?.refuseGiftRequest(
                CallManager.getInstance().peerUserId,
                currentGift!!
            )
            // Builds a local inst 6 message that copies the refused gift id and count. It goes
            // through onGiftReceived so the refusal appears at the top of the user's own list.
            val giftRequestRefuse = CustomMessage()
            giftRequestRefuse.isSelf = true
            giftRequestRefuse.inst = 6
            giftRequestRefuse.inst_gift_id = currentGift!!.inst_gift_id
            giftRequestRefuse.inst_gift_sum = currentGift!!.inst_gift_sum
            onGiftReceived(giftRequestRefuse)
            RequestHelper.report(BaseTrackData().apply {
                eventId = "c000_chat_livechat_reqrefuse"
                category = "1"
            })
        } else if (view == findViewById<TextView>(R.id.tv_request_gift_ok)) {
            if (currentGift == null) {
                hideRequestGift()
                return
            }
            // Three outcomes. A special pay gift opens the special pay flow. A gift the user
            // cannot afford opens a buy dialog for price times count (for example, price 50 with
            // count 3 asks for 150). Otherwise the gift is sent. In the first two cases the panel
            // stays open so the user can try again.
            if (GiftManager.isSpecialPayGift(currentGift!!.inst_gift_id)) {
                (presenter as AudioChatPresenter?)?.showSpecialGiftPay(this)
                outBackground = true
            } else if (!GiftManager.canAfford(currentGift?.inst_gift_id ?: 1, currentGift?.inst_gift_sum ?: 1)) {
                val price =
                    GiftManager.getGiftPrice(currentGift?.inst_gift_id ?: 1)
                RechargeDialogHelper.showBuyDialogWithAutoFallback(
                    this@MeetNewAgoreAudiooChatActivity,
                    price * (currentGift?.inst_gift_sum ?: 1),
                    2
                )
                outBackground = true
            } else {
                // The panel is hidden and loading is shown before the send. GiftSendCallback
                // receives the result.
                hideRequestGift()
                showLoading()
                (presenter as AudioChatPresenter?)?.sendRequestedGift(
                    CallManager.getInstance().peerUserId,
                    currentGift!!, GiftSendCallback(this)
                )
            }
            // Reported for all three outcomes, including the ones that do not send anything.
            RequestHelper.report(BaseTrackData().apply {
                eventId = "c000_chat_livechat_reqsend"
                category = "1"
            })
        }
    }

    /**
     * Icon a2p shows the speaker is on and a2q shows it is off. It is called after every change to
     * speakerOn.
     */
    fun updateEarpieceIcon() {
        if (speakerOn) {
            findViewById<ImageView>(R.id.iv_earpiece).setImageResource(R.drawable.a2p)
        } else {
            findViewById<ImageView>(R.id.iv_earpiece).setImageResource(R.drawable.a2q)
        }
    }

    /**
     * Runs once per call-duration update. It formats the elapsed seconds, ages gift messages,
     * checks the balance, and may show one queued gift request.
     */
    override fun updateCallDuration(seconds: Long) {
        findViewById<TextView>(R.id.tv_time).text = DateUtils.formatDuration(seconds)
        var refresh = false
        messages.forEach { message ->
            if (System.currentTimeMillis() - message.speedShowStartTime > initShowTime) {
                if (!message.speedShowOutTime) {
                    message.speedShowOutTime = true
                    refresh = true
                }
            }
        }
        // The adapter is only refreshed when at least one message changed on this tick. Messages
        // that are already marked are skipped.
        if (refresh) {
            giftShowAdapter?.data = messages
            giftShowAdapter?.notifyDataSetChanged()
        }
        if (CallManager.getInstance().inviteType == 1) {
            // Only runs while resumed, and only while mediaReady is false. Setting mediaReady to
            // true afterwards keeps this recharge prompt (source 9) from firing again while the
            // flag stays true.
            if (resumed && !CallManager.getInstance().mediaReady) {
                if (Wallet.getInstance().totalBalance() < CallFragmentMvp.price && !FeatureRegistry.isRestricted()) {
                    (presenter as AudioChatPresenter?)?.showRecharge(this, 9)
                    CallManager.getInstance().mediaReady = true
                    outBackground = true
                }
            }
        }

        // showRequestGift sets isShowRequestGift, so isVideoShown is false on later ticks. Only
        // one request is on screen at a time, and the next one waits until the panel is hidden.
        if (isVideoShown() && pendingGiftList.size > 0) {
            val message = pendingGiftList[0]
            pendingGiftList.remove(message)
            showRequestGift(message)
        }
    }

    /**
     * True only while the activity is resumed, no large gift or request panel is showing, and the
     * loading dialog is closed. It decides whether requests show now and whether tapped list items
     * replay.
     */
    override fun isVideoShown(): Boolean {
        return !isShowingGift && !isShowRequestGift && resumed && !loadingDialog.isShowing
    }

    /**
     * Every control uses this activity as its click listener, which leads to onClick.
     */
    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.iv_earpiece).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_hang_up).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_shrink).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_profile).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_gift).setOnClickListener(this)
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_request_gift_no).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_request_gift_ok).setOnClickListener(this)
    }

    /**
     * Leaves currentGift set. The next duration tick may show the next queued request.
     */
    fun hideRequestGift() {
        isShowRequestGift = false
        findViewById<FrameLayout>(R.id.fl_request_gift).visibility = View.GONE
    }

    /**
     * Removes any pending auto-hide first, so a task from an earlier gift cannot close a gift
     * shown later.
     */
    fun hideGiftShow() {
        handler.removeCallbacks(hideGiftShowTask)
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).visibility = View.GONE
        this.isShowingGift = false
    }

    /**
     * The text shows the available balance truncated to an integer, while the warning compares the
     * total balance. For invite type 1 the warning starts below twice the per-call price. For
     * example, with a price of 60, a total of 100 turns the text red and starts the pulse, and a
     * total of 130 resets it.
     */
    fun updateDiamondView() {
        findViewById<TextView>(R.id.tv_diamond).text =
            Wallet.getInstance().availableBalance().toInt().toString()
        if (CallManager.getInstance().inviteType == 1) {
            if (Wallet.getInstance().totalBalance() < CallFragmentMvp.price * 2 && !FeatureRegistry.isRestricted()) {
                findViewById<TextView>(R.id.tv_diamond).setTextColor(Color.parseColor("#FF4B43"))
                ani.start()
            } else {
                findViewById<TextView>(R.id.tv_diamond).setTextColor(Color.parseColor("#FFFFFF"))
                // Cancelling leaves the views on whatever frame the animation last drew, so alpha
                // and scale are reset to rest values by hand.
                ani.cancel()
                findViewById<ImageView>(R.id.iv_coin).alpha = 1f
                findViewById<TextView>(R.id.tv_diamond).alpha = 1f
                findViewById<ImageView>(R.id.iv_coin).scaleX = 1f
                findViewById<ImageView>(R.id.iv_coin).scaleY = 1f
            }
        }
    }

    /**
     * Stamps the time used by the 10 s aging in updateCallDuration, then puts the message at the
     * top. The list scrolls only from code, so it is moved back to position 0 here.
     */
    override fun onGiftReceived(message: CustomMessage) {
        message.speedShowStartTime = System.currentTimeMillis()
        messages.add(0, message)
        giftShowAdapter?.data = messages
        giftShowAdapter?.notifyItemRangeInserted(0, 1)
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).apply {
            scrollToPosition(0)
        }
    }

    /**
     * Shows the large gift view with the scaled total value. For example, price 10 with count 5
     * gives 50 before PriceScaleManager scales it. Only autoHide schedules the 3000 ms close; list
     * taps pass false, so that view stays until it is tapped or back is pressed.
     */
    override fun updateVideoLayout(
        giftId: Int,
        giftSum: Int,
        isSelf: Boolean,
        autoHide: Boolean
    ) {
        isShowingGift = true
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift).visibility = View.VISIBLE
        var giftAllSum = GiftManager.getGiftPrice(giftId) * giftSum
        giftAllSum = PriceScaleManager.instance.scalePrice(giftAllSum, true)
        findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift)
            .bindGift(giftAllSum, giftSum, giftId, isSelf, false, true)
        if (autoHide) {
            handler.postDelayed(hideGiftShowTask, 3000)
        }
    }

    /**
     * Sets the flag and currentGift before filling in the icon and name, then shows the panel. A
     * call made while the panel is open replaces the request it shows.
     */
    fun showRequestGift(message: CustomMessage) {
        isShowRequestGift = true
        currentGift = message
        findViewById<ImageView>(R.id.iv_request_gift_icon).apply {
            ImageLoader.load(
                this@MeetNewAgoreAudiooChatActivity,
                GiftManager.getGiftImage(message.inst_gift_id),
                this
            )
        }
        findViewById<TextView>(R.id.tv_request_gift_tip).text = getString(
            R.string.my,
            GiftManager.getGiftName(message.inst_gift_id)
        )
        findViewById<FrameLayout>(R.id.fl_request_gift).visibility = View.VISIBLE
    }

    /**
     * Each of these three callbacks shows a different toast and closes the screen.
     */
    override fun showLoadFailed() {
        Toast.makeText(this, getString(R.string.ko), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onCallConnected() {
        Toast.makeText(this, getString(R.string.ac3), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onCallCanceled() {
        Toast.makeText(this, getString(R.string.aj2), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Switches the view to the same connected layout that initView uses for state 7, and shows the
     * gift button.
     */
    override fun onCallAnswered() {
        findViewById<TextView>(R.id.tv_state).text = getString(R.string.r1)
        findViewById<TextView>(R.id.tv_state).visibility = View.VISIBLE
        findViewById<CallSoonView>(R.id.csv_calling).visibility = View.GONE
        findViewById<FrameLayout>(R.id.fl_gift).visibility = View.VISIBLE
        if (isGiftTip) {
            findViewById<FunSvggaView>(R.id.msv_gift_tip).visibility = View.VISIBLE
            findViewById<FunSvggaView>(R.id.msv_gift_tip).loadSrc("meetnewskin_agore_ggift_hreat.svga")
            // Example: a 1080 px wide screen at density 3 gives (1080 - 30) / 6 * 5 - 135 = 740
            // px.
            val layoutParams =
                findViewById<FunSvggaView>(R.id.msv_gift_tip).getLayoutParams() as FrameLayout.LayoutParams
            // Place the tip above the gift button, the fifth of six equal slots
            layoutParams.leftMargin =
                ((DeviceInfo.getScreenWidth(this) - DeviceInfo.dpToPx(
                    this,
                    10f
                )) / 6f * 5f - DeviceInfo.dpToPx(this, 45f)).toInt()
            layoutParams.gravity = Gravity.BOTTOM
            findViewById<FunSvggaView>(R.id.msv_gift_tip).setLayoutParams(layoutParams)
        }
    }

    /** The call ended: as a hang-up, a tip and the screen closes. */
    override fun onCallEnded() {
        onHangUp()
    }

    /** Back on screen: the balance is shown again. */
    override fun onResume2() {
        updateDiamondView()
    }

    /**
     * Also reached through onCallEnded.
     */
    override fun onHangUp() {
        Toast.makeText(this@MeetNewAgoreAudiooChatActivity, getString(R.string.le), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * The timer is cancelled on the UI thread first. When another activity is in front, only
     * activities tracked after this one are closed, from the end backwards, before this one. If
     * this activity is not in the tracked list, nothing more is finished.
     */
    override fun finish() {
        runOnUiThread(TimerCancelTask(this))
        // When another activity is on top, close everything stacked above this one first
        if (ForegroundTracker.getInstance(this).currentActivity !is MeetNewAgoreAudiooChatActivity) {
            var exist = false
            val activities: MutableList<WeakReference<Activity>> = ForegroundTracker.getInstance(this).runningActivities
            for (activity in activities) {
                if (activity.get() == this) {
                    exist = true
                    break
                }
            }
            if (exist) {
                // Example: for the list [A, this, B, C], C and B are finished and then this one,
                // while A stays.
                for (i in activities.indices.reversed()) {
                    val temp = activities[i]
                    if (temp.get() == this) {
                        super.finish()
                        return
                    }
                    // Entries whose activity has already been collected return null and are
                    // skipped.
                    temp.get()?.finish()
                }
            }
            return
        }
        super.finish()
    }

    override fun initData() {
    }

    /**
     * Creates and attaches the presenter, reads the speaker state, then builds the views from the
     * call session's current state and sets up the gift list.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val audioChatPresenter = FunmeAgoreAudioChatPresenter(this)
        presenter = audioChatPresenter
        audioChatPresenter.attachView(this@MeetNewAgoreAudiooChatActivity)
        speakerOn = CallManager.getInstance().rtcEngine?.isSpeakerphoneEnabled ?: false
        updateEarpieceIcon()

        var iconUrl = CallManager.getInstance().avatarUrl
        // An avatar value that starts with "user-" is a relative path, and gets the image base URL
        // prepended.
        if (iconUrl.startsWith("user-")) {
            iconUrl = "${ApiConfig.imageBaseUrl}$iconUrl"
        }
        val iconView = findViewById<FunmeAvatarImageView>(R.id.tv_icon)
        ImageLoader.load(this@MeetNewAgoreAudiooChatActivity, iconUrl, iconView, animate = false)
        val bgMeView = findViewById<ImageView>(R.id.bg_me)
        ImageLoader.load(this@MeetNewAgoreAudiooChatActivity, iconUrl, bgMeView)
        val nameView = findViewById<TextView>(R.id.tv_name)
        nameView.text = CallManager.getInstance().nickname
        val stateView = findViewById<TextView>(R.id.tv_state)
        val callingView = findViewById<CallSoonView>(R.id.csv_calling)
        callingView.setTip(getString(R.string.ayh))

        // State 1 shows the calling ticker and hides the gift button. State 7 shows the connected
        // text and the gift button. Any other state leaves the layout as it is.
        if (CallManager.getInstance().callState == 1) {
            stateView.visibility = View.GONE
            callingView.visibility = View.VISIBLE
            callingView.startTicker()
        } else if (CallManager.getInstance().callState == 7) {
            stateView.visibility = View.VISIBLE
            stateView.text = getString(R.string.r1)
            callingView.visibility = View.GONE
            callingView.stopTicker()
        }

        if (CallManager.getInstance().callState == 1) {
            findViewById<FrameLayout>(R.id.fl_gift).visibility = View.GONE
        } else if (CallManager.getInstance().callState == 7) {
            findViewById<FrameLayout>(R.id.fl_gift).visibility = View.VISIBLE
        }

        // The recharge row is only shown for invite type 1, which matches the balance checks
        // elsewhere.
        if (CallManager.getInstance().inviteType == 1) {
            findViewById<LinearLayout>(R.id.ll_recharge).visibility = View.VISIBLE
        }

        // The same setup is repeated in onPreviewInfoLoaded for when the preview arrives after
        // this point.
        if (CallManager.getInstance().previewInfo != null) {
            findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
            findViewById<FunmeAvatarImageView>(R.id.tv_icon).apply {
                this.setPendant(
                    DressConfigProvider.buildConfig(
                        CallManager.getInstance().previewInfo?.pendant)
                )
            }
        }

        giftShowAdapter = MessageGiftAdapter()
        // Tapping a list item replays its gift in the large view without auto-hide, but only when
        // isVideoShown allows it. A missing gift falls back to id 1 and count 1.
        giftShowAdapter?.onGiftClickListener = object : MessageGiftAdapter.OnGiftClickListener {
            override fun onGiftClick(message: CustomMessage) {
                if (isVideoShown()) {
                    updateVideoLayout(
                        message.gift?.id ?: 1,
                        message.gift?.sum ?: 1,
                        message.isSelf,
                        false
                    )
                }
            }
        }
        // User scrolling is turned off. Only scrollToPosition in onGiftReceived moves the list.
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(this@MeetNewAgoreAudiooChatActivity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        findViewById<ClickRecyclerView>(R.id.rv_gift_show_list).apply {
            this.layoutManager = layoutManager
            adapter = giftShowAdapter
        }
        giftShowAdapter?.data = messages
        giftShowAdapter?.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int {
        return R.layout.a4
    }

    /**
     * Only handles the gift picker result (request 123, result 200). A missing type counts as
     * "send_gift", and missing gift extras fall back to id 1 and count 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 && resultCode == 200) {
            if (data != null) {
                val type = data.getStringExtra("type") ?: "send_gift"
                // A successful request adds an inst 2 message of the user's own to the list and
                // reports the gift id.
                if (type == "request_gift") {
                    if (data.getIntExtra("result_code", 0) == 200) {
                        val giftRequest = CustomMessage()
                        giftRequest.inst = 2
                        giftRequest.isSelf = true
                        giftRequest.inst_gift_id = data.getIntExtra(
                            "gift_id", 1
                        )
                        giftRequest.inst_gift_sum = data.getIntExtra(
                            "gift_sum", 1
                        )
                        onGiftReceived(giftRequest)
                        val giftId = data.getIntExtra("gift_id", 1)
                        RequestHelper.report(BaseTrackData().apply {
                            eventId = "t000_chat_livechat_reqgift_suc"
                            category = "1"
                            value = giftId.toString()
                        })
                    }
                } else if (data.getIntExtra("result_code", 0) == 200) {
                    // Dynamic gifts also play a full animation before the inst 4 message is added
                    // to the list.
                    if (GiftManager.isDynamicGift(
                            data.getIntExtra("gift_id", 1)
                        )
                    ) {
                        GiftUtils.playGiftAnimation(
                            this@MeetNewAgoreAudiooChatActivity,
                            data.getIntExtra("gift_id", 1),
                            data.getIntExtra("gift_sum", 1),
                            dynamic = true
                        )
                    }
                    val gift = CustomMessage()
                    gift.inst = 4
                    gift.isSelf = true
                    gift.gift = GiftBean(
                        id = data.getIntExtra(
                            "gift_id", 1
                        ),
                        sum = data.getIntExtra("gift_sum", 1)
                    )
                    onGiftReceived(gift)
                    // The flag becomes whatever tryShow returns, replacing the true that was set
                    // when the picker opened.
                    outBackground = GiftPackAutoShower.tryShow(this, CallManager.getInstance().peerUserId)
                    if (UserProfile.getInstance().gender == 0) {
                        val giftId = data.getIntExtra("gift_id", 1)
                        RequestHelper.report(BaseTrackData().apply {
                            eventId = "t000_chat_livechat_sendsuc_male"
                            category = "1"
                            value = giftId.toString()
                        })
                    } else {
                        val giftId = data.getIntExtra("gift_id", 1)
                        RequestHelper.report(BaseTrackData().apply {
                            eventId = "t000_chat_livechat_sendsuc_female"
                            category = "1"
                            value = giftId.toString()
                        })
                    }
                } else if (data.getIntExtra("result_code", 0) == 201) {
                    (presenter as AudioChatPresenter?)?.showRecharge(this@MeetNewAgoreAudiooChatActivity, 0)
                }
            }
        }
    }

    /**
     * Follows the same permission logic as the shrink button, except that with permission the
     * default back handling closes the screen.
     */
    override fun onBackPressed() {
        if (GiftUtils.canDrawOverlays(this)) {
            outBackground = false
            super.onBackPressed();
        } else {
            outBackground = true
            LogUtils.d(
                "FloatPermissionActivity",
                "start float permission activity by " + this::class.java.simpleName
            )
            Intent(
                this@MeetNewAgoreAudiooChatActivity, MeetMyFloatPermisssionActivity::class.java
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.let {
                startActivity(it)
            }
        }
    }

    /**
     * Hands every click to RequestHelper.dispatchClick together with this activity.
     */
    override fun onClick(v: View) {
        RequestHelper.dispatchClick(this, v)
    }

    /**
     * Reverses the ActivityStack entry added in onCreate, and stops the pulse, the calling ticker
     * and the tip animation.
     */
    override fun onDestroy() {
        ActivityStack.getInstance().activities.remove(this)
        ani.cancel()
        findViewById<CallSoonView>(R.id.csv_calling).stopTicker()
        findViewById<FunSvggaView>(R.id.msv_gift_tip).clear()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While a request panel is showing, back is swallowed so the request must be answered.
        // While a large gift is showing, back closes it first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isShowRequestGift) {
                return true
            }
            if (isShowingGift) {
                hideGiftShow()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun userEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): BasePresenter<*> {
        return FunmeAgoreAudioChatPresenter(this@MeetNewAgoreAudiooChatActivity)
    }

    /**
     * The price fetch is started before super.onCreate, and only for a non-empty numeric peer id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("start_from")
        val peerUserId = CallManager.getInstance().peerUserId
        if (peerUserId.isNotEmpty() && ChatStarter.INSTANCE.isNumericId(peerUserId)) {
            PriceScaleManager.instance.fetchPriceFromServer(peerUserId.toIntOrNull() ?: 0, null)
        }
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().activities.add(this)

        // Closes unless the call is in state 1 or 7. finish does not return from this method, so
        // the report below is still sent.
        if (CallManager.getInstance().callState != 7 &&
            CallManager.getInstance().callState != 1) {
            finish()
        }

        // Source code 102 reports entrance 1, and every other code reports entrance 2.
        val entrance = if (CallManager.getInstance().sourceCode == 102) 1 else 2
        RequestHelper.report(BaseTrackData().apply {
            eventId = "f000_chat_livechat_answer_suc"
            category = entrance.toString()
            value = ChatStarter.sessionType.toString()
        })
    }

    /**
     * True between onResume and onPause. It gates isVideoShown and the low-balance recharge
     * prompt.
     */
    private var resumed: Boolean = false

    /**
     * Starts the session ticker that drives updateCallDuration, and refreshes the balance view.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        CallManager.getInstance().startTicker()
        updateDiamondView()
    }

    override fun onPreviewInfoLoaded() {
        findViewById<ImageView>(R.id.iv_profile).visibility = View.VISIBLE
        findViewById<FunmeAvatarImageView>(R.id.tv_icon).apply {
            this.setPendant(
                DressConfigProvider.buildConfig(
                    CallManager.getInstance().previewInfo?.pendant)
            )
        }
    }

    /**
     * Only acts in states 1 and 7. Message 11 goes to the service handler only when the departure
     * was not marked as intended, and each step of the handler chain may be null. The flag is then
     * reset, so a mark covers only one pause.
     */
    override fun onPause() {
        resumed = false
        if (CallManager.getInstance().callState == 1 ||
            CallManager.getInstance().callState == 7) {
            if (!outBackground) {
                CallManager.getInstance().serviceBinder?.handlerRef?.get()?.sendEmptyMessage(11)
            }
            outBackground = false
        }
        super.onPause()
    }

    /**
     * Shows the request at once when allowed. Otherwise the request is queued for
     * updateCallDuration.
     */
    override fun onGiftRequest(message: CustomMessage) {
        if (isVideoShown()) {
            showRequestGift(message)
        } else {
            pendingGiftList.add(message)
        }
    }

    /**
     * Delivered on the main thread for each NoticeMarker event, and refreshes the balance and its
     * low-balance warning.
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: NoticeMarker) {
        updateDiamondView()
    }
}
