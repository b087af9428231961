/*
 * Runs the video call screen. It reads call state, peer details, video views and the RTC engine
 * from the shared CallManager.AppContext instance, and puts the local preview and the remote view
 * into two frame containers depending on whether the call is dialing or connected. The presenter
 * built in initView calls back through VideoChatView to report remote joins, state changes,
 * elapsed seconds, gift messages and gift requests. setElapsedTime works as a per-tick pump: it
 * expires old gift records, may open recharge once, and releases one queued gift request. Before
 * each navigation away, the finishing flag is set so that onPause skips its message to the call
 * service's handler.
 */
package com.melvalia.xmeet.ag.voice

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.faceunity.nama.ui.FaceUnityView
import com.funme.lite.R
import com.melvalia.xmeet.ag.float_.MeetMyFloatPermisssionActivity
import com.melvalia.xmeet.chat.util.gift.LikeNewSkinSendGGiftActivity
import com.melvalia.xmeet.im.custom.GiftBean
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.mvpframework.network.entity.DEFAULT_DEVICE
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity

import app.callkit.event.bus.HangUpEvent
import app.gift.helper.GiftUtils as CommonUtils
import app.account.AccountHelper as AuditChecker
import app.friend.PriceScaleManager
import app.friend.UserProfile
import app.friend.Wallet
import app.call.CallLogRecorder
import app.call.CallSession as CallManager
import app.meet.main.call.CallWindowManager
import app.call.invite.MessageGiftAdapter
import app.videochat.ChatStartRunnable
import app.videochat.GiftSendCallback
import app.videochat.HangUpRunnable
import app.videochat.VideoChatCallback
import app.videochat.VideoChatView
import app.meet.main.chat.UserIdHelper
import app.chat.widget.ClickEventListener
import app.chat.gift.GiftManager
import app.chat.callback.handleClick
import app.chat.callback.trackEvent
import app.dress.DressConfigProvider
import app.obf.core.util.NoticeMarker
import app.obf.core.util.SubscriptionUpdate
import app.config2.FeatureRegistry as FeatureFlags
import app.meet.main.framework.config.ApiConfig
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.util.DeviceInfo
import app.util.Logger2
import app.bag.GiftPackAutoShower
import app.meet.main.pay.PayDialog
import app.settings.UserSettings
import app.data.db.PreferenceProperty
import app.date.DateUtils
import d.Ooo.OO.track.BaseTrackData
import app.image.ForegroundTracker as ActivityStack
import app.image.ImageLoader
import app.rtc.RtcManager
import app.rtc.VideoQuality

import com.melvalia.xmeet.ag.ui.CallSoonView
import com.melvalia.xmeet.widget.LikeNewGiftSShowView
import android.widget.ImageView
import android.widget.LinearLayout
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.melvalia.xmeet.ag.ui.ClickRecyclerView
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView
import android.widget.TextView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the VideoChatView the presenter drives and as the ClickEventListener for its own
 * buttons. Each instance is added to CallWindowManager's windows in onCreate and removed in
 * onDestroy.
 */
class LikeNewAgoreVideooChatActivity : MvpActivity(), VideoChatView, ClickEventListener {
    // The views of layout activity_agore_video_chat.
    private val csv_calling get() = findViewById<CallSoonView>(R.id.csv_calling)
    /**
     * Each of these getters calls findViewById on every access, so no view reference is cached
     * between calls.
     */
    private val fl_dlg_hd get() = findViewById<View>(R.id.fl_dlg_hd)
    private val fl_dlg_sd get() = findViewById<View>(R.id.fl_dlg_sd)
    private val fl_gift get() = findViewById<FrameLayout>(R.id.fl_gift)
    private val fl_hd get() = findViewById<View>(R.id.fl_hd)
    private val fl_other_surface get() = findViewById<FrameLayout>(R.id.fl_other_surface)
    private val fl_request_gift get() = findViewById<FrameLayout>(R.id.fl_request_gift)
    private val fl_self_surface get() = findViewById<FrameLayout>(R.id.fl_self_surface)
    private val fl_show_gift get() = findViewById<LikeNewGiftSShowView>(R.id.fl_show_gift)
    private val fu_view get() = findViewById<FaceUnityView>(R.id.fu_view)
    private val iv_beauty get() = findViewById<ImageView>(R.id.iv_beauty)
    private val iv_coin get() = findViewById<ImageView>(R.id.iv_coin)
    private val iv_dlg_hd_choose get() = findViewById<ImageView>(R.id.iv_dlg_hd_choose)
    private val iv_dlg_sd_choose get() = findViewById<ImageView>(R.id.iv_dlg_sd_choose)
    private val iv_earpiece get() = findViewById<ImageView>(R.id.iv_earpiece)
    private val iv_flip get() = findViewById<ImageView>(R.id.iv_flip)
    private val iv_gift get() = findViewById<ImageView>(R.id.iv_gift)
    private val iv_hang_up get() = findViewById<ImageView>(R.id.iv_hang_up)
    private val iv_hd get() = findViewById<ImageView>(R.id.iv_hd)
    private val iv_profile get() = findViewById<ImageView>(R.id.iv_profile)
    private val iv_request_gift_icon get() = findViewById<ImageView>(R.id.iv_request_gift_icon)
    private val iv_shrink get() = findViewById<ImageView>(R.id.iv_shrink)
    private val ll_hd_vip_tip get() = findViewById<View>(R.id.ll_hd_vip_tip)
    private val ll_other_info get() = findViewById<View>(R.id.ll_other_info)
    private val ll_recharge get() = findViewById<LinearLayout>(R.id.ll_recharge)
    private val msv_gift_tip get() = findViewById<FunSvggaView>(R.id.msv_gift_tip)
    private val msv_show_gift_icon get() = findViewById<FunSvggaView>(R.id.msv_show_gift_icon)
    private val rv_gift_show_list get() = findViewById<ClickRecyclerView>(R.id.rv_gift_show_list)
    private val tv_icon get() = findViewById<FunmeAvatarImageView>(R.id.tv_icon)
    private val tv_diamond get() = findViewById<TextView>(R.id.tv_diamond)
    private val tv_name get() = findViewById<TextView>(R.id.tv_name)
    private val tv_recharge get() = findViewById<TextView>(R.id.tv_recharge)
    private val tv_request_gift_no get() = findViewById<TextView>(R.id.tv_request_gift_no)
    private val tv_request_gift_ok get() = findViewById<TextView>(R.id.tv_request_gift_ok)
    private val tv_request_gift_tip get() = findViewById<TextView>(R.id.tv_request_gift_tip)
    private val tv_time get() = findViewById<TextView>(R.id.tv_time)
    private val vw_layout get() = findViewById<View>(R.id.vw_layout)
    override fun getLayoutId() = R.layout.activity_agore_video_chat

    override fun isFullScreen() = true

    override fun userEventBus() = true

    /**
     * The local preview goes in textureView and the remote peer's view in surfaceView.
     * setupSurfaces creates them lazily, and onResume resets both to null so fresh views are
     * created after each resume.
     */
    private var textureView: TextureView? = null
    private var surfaceView: SurfaceView? = null

    // 当前页面是否在前台
    private var resumed = false
    // 主动跳转离开时置位，onPause 中不再通知通话服务
    private var finishing = false
    /**
     * Mirrors the engine's speakerphone setting. initView seeds it, and the earpiece button flips
     * it together with the engine.
     */
    private var speakerOn = false
    /**
     * The beauty panel callbacks set these three flags when a setting changes. Closing the panel
     * reports each flag that is true once, then clears it.
     */
    private var skinFilterOn = false
    private var reshapeOn = false
    private var filterOn = false
    /**
     * True while the fl_show_gift overlay is up. updateCallInfo sets it and hideShowGift clears
     * it.
     */
    private var giftShowing = false
    /**
     * showControls sets this to true and hideControls sets it to false. A tap on vw_layout or the
     * gift list therefore hides the controls while it is true and shows them while it is false.
     */
    private var controlsHidden = true
    /**
     * True while the fl_request_gift dialog is visible. While it is true, the back key is
     * swallowed and no new request can be shown.
     */
    private var requestGiftShowing = false
    /**
     * Holds the request shown most recently, which the accept and refuse buttons act on.
     * hideRequestGift does not clear it.
     */
    @JvmField var pendingRequestGift: CustomMessage? = null

    /**
     * initView replaces this instance with a second AgoreVideoChatPresenter and attaches it. The
     * later casts to VideoChatCallback act on that second instance.
     */
    override fun createPresenter(): BasePresenter<*> = AgoreVideoChatPresenter(this)

    override fun initView(savedInstanceState: Bundle?) {
        val videoPresenter = AgoreVideoChatPresenter(this)
        presenter = videoPresenter
        videoPresenter.attachView(this)
        // Avatar paths that start with "user-" are relative and get ApiConfig.imageBaseUrl in
        // front. For example, "user-7.png" becomes the base URL followed by "user-7.png". Any
        // other value is loaded unchanged.
        var imgUrl = CallManager.AppContext.getInstance().avatarUrl
        if (imgUrl.startsWith("user-")) imgUrl = ApiConfig.imageBaseUrl + imgUrl
        ImageLoader.helper.load(
            this,
            imgUrl,
            tv_icon,
            isCircle = false
        )
        tv_name.text = CallManager.AppContext.getInstance().nickname
        csv_calling.setTip(getString(R.string.wait_response))

        // A missing rtcEngine leaves the speaker marked off.
        speakerOn = CallManager.AppContext.getInstance().rtcEngine?.isSpeakerphoneEnabled ?: false
        updateEarpieceIcon()

        // The recharge row is only ever made visible here. For any other inviteType, it keeps the
        // visibility set in the layout.
        if (CallManager.AppContext.getInstance().inviteType == 1) ll_recharge.visibility =
            View.VISIBLE

        // Only show profile button in CALL_CONNECTED state
        if (CallManager.AppContext.getInstance().callState == CALL_STATE_CONNECTED) {
            iv_profile.visibility = View.VISIBLE
        } else {
            iv_profile.visibility = View.GONE
        }

        // 高清视频：仅接通后展示
        if (CallManager.AppContext.getInstance().callState == CALL_STATE_CONNECTED) {
            fl_hd.visibility = View.VISIBLE
        } else {
            fl_hd.visibility = View.GONE
        }

        // 礼物入口：仅接通后展示
        if (CallManager.AppContext.getInstance().callState == CALL_STATE_CONNECTED) {
            fl_gift.visibility = View.VISIBLE
        } else {
            fl_gift.visibility = View.GONE
        }

        // The adapter is given the same giftMessages list object that showGiftMessage and
        // setElapsedTime later change in place.
        messageAdapter = MessageGiftAdapter()
        // Vertical scrolling is disabled, so only the records that fit are visible. New records
        // are inserted at index 0, at the top.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically() = false
        }

        // Tapping a record replays it in the large gift overlay, but only when isGiftShowing() is
        // true. hide is false, so no auto-hide timer is posted. A missing gift id or sum falls
        // back to 1.
        messageAdapter?.itemListener = object : MessageGiftAdapter.OnGiftClickListener {
            override fun onGiftClick(message: CustomMessage) {
                if (isGiftShowing()) {
                    updateCallInfo(
                        message.gift?.id ?: 1,
                        message.gift?.sum ?: 1,
                        message.isSelf,
                        false
                    )
                }
            }
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL

        rv_gift_show_list.layoutManager = layoutManager
        rv_gift_show_list.adapter = messageAdapter
        messageAdapter?.setData(giftMessages)
        messageAdapter?.notifyDataSetChanged()
        // Without a renderer, the beauty panel is never given a module manager.
        val renderer = RtcManager.getInstance().getRenderer()
        if (renderer != null) {
            fu_view.setModuleManager(renderer)
            fu_view?.setShouldShowCompare(false)
        }
    }

    /**
     * All buttons share this activity as their click listener. The beauty callbacks split into two
     * kinds: change callbacks only store flags, and click callbacks only send a tracking event.
     * statisticsObj is getGender2() plus one, so a value of 0 is sent as "1".
     */
    override fun initListener() {
        super.initListener()
        iv_hang_up.setOnClickListener(this)
        iv_earpiece.setOnClickListener(this)
        iv_flip.setOnClickListener(this)
        iv_shrink.setOnClickListener(this)
        tv_recharge.setOnClickListener(this)
        vw_layout.setOnClickListener(this)
        iv_profile.setOnClickListener(this)
        iv_hd.setOnClickListener(this)
        fl_dlg_hd.setOnClickListener(this)
        fl_dlg_sd.setOnClickListener(this)
        iv_gift.setOnClickListener(this)
        iv_beauty.setOnClickListener(this)
        fl_show_gift.setOnClickListener(this)
        tv_request_gift_no.setOnClickListener(this)
        tv_request_gift_ok.setOnClickListener(this)
        rv_gift_show_list.setOnClickListener(this)
        fu_view.setFaceUnityViewCallback(object : FaceUnityView.FaceUnityViewCallback {
            override fun onFilterChange(changed: Boolean) {
                filterOn = changed
            }

            override fun onFilterClick() {
                BaseTrackData().apply {
                    trackType = "c000_beauty_set_filter"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
            }

            override fun onReShapeClick() {
                BaseTrackData().apply {
                    trackType = "c000_beauty_set_face"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
            }

            override fun onReshapeChange(changed: Boolean) {
                reshapeOn = changed
            }

            override fun onSkinChange(changed: Boolean) {
                skinFilterOn = changed
            }

            override fun onSkinClick() {
                BaseTrackData().apply {
                    trackType = "c000_beauty_set_skin"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
            }
        })
    }

    /**
     * Decorates the peer avatar with the pendant from previewInfo. When previewInfo is null,
     * buildConfig receives null.
     */
    override fun startCall() {
        tv_icon.setPendant(
            DressConfigProvider.buildConfig(
                CallManager.AppContext.getInstance().previewInfo?.pendant
            )
        )
    }

    private fun updateEarpieceIcon() {
        if (speakerOn) {
            iv_earpiece.setImageResource(R.drawable.ic_speaker_on)
        } else {
            iv_earpiece.setImageResource(R.drawable.ic_speaker_off)
        }
    }

    /**
     * The uid parameter is not used. The remote view is built from remoteVideoUid held by the call
     * context.
     */
    override fun onRemoteUserJoined(uid: Int) {
        setupSurfaces(CallManager.AppContext.getInstance().remoteVideoUid)
    }

    /**
     * Lays out the surfaces again and reveals the HD, profile and gift entries. While the
     * isGiftTip preference is still true, it also plays the tip animation above the gift entry.
     */
    override fun onCallEnded() {
        setupSurfaces(CallManager.AppContext.getInstance().remoteVideoUid)
        fl_hd.visibility = View.VISIBLE
        iv_profile.visibility = View.VISIBLE
        fl_gift.visibility = View.VISIBLE
        if (isGiftTip) {
            msv_gift_tip.visibility = View.VISIBLE
            msv_gift_tip.loadSrc("meetnewskin_agore_ggift_hreat.svga")
            val lp = msv_gift_tip.layoutParams as FrameLayout.LayoutParams
            // The usable width is split into 12 columns and the tip is aligned to the 11th column,
            // less 32.5dp. Example: with a width of 1080, 10dp giving 30 and 32.5dp giving 97.5,
            // the margin is (1050 / 12 × 11) − 97.5 = 865.
            lp.leftMargin =
                ((DeviceInfo.getScreenWidth(this) - DeviceInfo.dpToPx(this, 10f)) / 12f * 11f - DeviceInfo.dpToPx(
                    this,
                    32.5f
                )).toInt()
            lp.gravity = Gravity.BOTTOM
            msv_gift_tip.layoutParams = lp
        }
    }

    /**
     * Shows the large gift overlay for giftId × sum. The price passed on is the unit price times
     * sum, put through PriceScaleManager. For example, a unit price of 50 with sum 3 gives 150
     * before scaling.
     */
    override fun updateCallInfo(
        giftId: Int, sum: Int, isSelf: Boolean, hide: Boolean
    ) {
        giftShowing = true
        fl_show_gift.visibility = View.VISIBLE
        val prices = GiftManager.getGiftPrice(giftId) * sum
        fl_show_gift.bindGift(
            PriceScaleManager.instance.scalePrice(prices, true),
            sum,
            giftId,
            isSelf,
            false,
            true
        )
        // The delayed post is cancelled by hideShowGift and onDestroy. Calling this twice with
        // hide set queues two posts, and a single removeCallbacks cancels both.
        if (hide) handler.postDelayed(hideGiftRunnable, 3000)
    }

    /**
     * The three handlers below each show their own toast and then close the screen through the
     * overridden finish().
     */
    override fun showCallView() {
        Toast.makeText(this, getString(R.string.call_closed_tip), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun hideCallView() {
        Toast.makeText(this, getString(R.string.call_cancelled_tip), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun showError() {
        Toast.makeText(this, getString(R.string.call_error_tip), Toast.LENGTH_SHORT).show()
        finish()
    }


    /**
     * Builds the local preview only once. The remote view is built only when a non-zero uid is
     * known, so a call made with uid 0 can later be followed by one that adds it. Both containers
     * are cleared first, because a View can have only one parent: moving textureView from the
     * large container to the small one without removing it would throw IllegalStateException. In
     * any state other than dialing or connected, both containers stay empty.
     */
    private fun setupSurfaces(remoteUid: Int) {
        if (textureView == null) textureView =
            CallManager.AppContext.getInstance().createLocalPreview(this)
        if (surfaceView == null && remoteUid != 0) surfaceView =
            CallManager.AppContext.getInstance().createRemoteView(this, remoteUid)
        fl_other_surface.removeAllViews()
        fl_self_surface.removeAllViews()
        if (CallManager.AppContext.getInstance().callState == CALL_STATE_DIALING) {
            ll_other_info.visibility = View.VISIBLE
            // While dialing, the local preview fills the large container and the waiting ticker
            // runs.
            csv_calling.startTicker()
            if (textureView != null) fl_other_surface.addView(textureView)
        } else if (CallManager.AppContext.getInstance().callState == CALL_STATE_CONNECTED) {
            // Once connected, the local preview moves to the small self container, the remote view
            // takes the large one, and the ticker stops.
            ll_other_info.visibility = View.GONE
            csv_calling.stopTicker()
            if (textureView != null) fl_self_surface.addView(textureView)
            if (surfaceView != null) fl_other_surface.addView(surfaceView)
        }
    }

    /**
     * Always shows the available balance truncated to an int. The low-balance warning applies only
     * when inviteType is 1.
     */
    private fun updateDiamondState() {
        tv_diamond.text = Wallet.Companion.instance.availableBalance().toInt().toString()
        if (CallManager.AppContext.getInstance().inviteType == 1) {
            // The warning fires when the total balance falls below two prices and the account is
            // not restricted. Example: with a price of 60, a total of 100 is below 120, so the
            // text turns red, the coin pulses and the controls are forced visible. A total of 130
            // restores white text and stops the pulse.
            if (Wallet.Companion.instance.totalBalance() < CallLogRecorder.getPrice() * 2 && !FeatureFlags.isRestricted()) {
                tv_diamond.setTextColor(Color.parseColor("#FF4B43"))
                coinAnimator.start()
                showControls()
            } else {
                tv_diamond.setTextColor(Color.parseColor("#FFFFFF"))
                stopCoinAnimation()
            }
        }
    }

    /**
     * The presenter calls this for each clock tick. Besides showing the duration, it runs expiry,
     * the one-time recharge check and the request queue.
     */
    override fun setElapsedTime(elapsedSeconds: Long) {
        tv_time.text = DateUtils.formatDuration(elapsedSeconds)
        // 超过展示时长的礼物记录标记为过期
        val hasExpired = giftMessages.any { message ->
            System.currentTimeMillis() - message.speedShowStartTime > speedShowTimeoutMs && !message.speedShowOutTime
        }
        // Marks each record whose display started more than speedShowTimeoutMs (10000 ms) ago and
        // is not yet marked. The adapter is refreshed only when at least one record changed.
        // Example: a record shown at t is marked on the first tick after t + 10000.
        if (hasExpired) {
            giftMessages.filter { message ->
                System.currentTimeMillis() - message.speedShowStartTime > speedShowTimeoutMs && !message.speedShowOutTime
            }.forEach { message ->
                message.speedShowOutTime = true
            }
            messageAdapter?.setData(giftMessages)
            messageAdapter?.notifyDataSetChanged()
        }

        // Only applies while the page is in front and getGender2() is 0.
        if (UserProfile.instance.getGender2() == 0 && resumed) {
            // Opens recharge when media is not yet marked ready, the total balance is below one
            // price and the account is not restricted. Setting mediaReady to true stops this from
            // firing again until something resets it. Setting finishing keeps the coming onPause
            // from notifying the call service.
            if (!CallManager.AppContext.getInstance().mediaReady && Wallet.Companion.instance.totalBalance() < CallLogRecorder.getPrice() && !FeatureFlags.isRestricted()
            ) {
                (presenter as VideoChatCallback?)?.showRecharge(
                    this,
                    ACTION_BUY_TIME_LACK
                )
                CallManager.AppContext.getInstance().mediaReady = true
                finishing = true
            }
        }
        // Releases at most one queued request per tick, oldest first, and only when
        // isGiftShowing() allows it.
        if (isGiftShowing() && queuedRequestGifts.size > 0) {
            val message = queuedRequestGifts[0]
            queuedRequestGifts.remove(message)
            showRequestGift(message)
        }
    }

    /**
     * The price load runs before super.onCreate, and only for a non-empty, numeric peer id. The
     * start_from extra is read but its value is discarded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        intent.getStringExtra("start_from")
        val id = CallManager.AppContext.getInstance().peerUserId
        if (id.isNotEmpty() && UserIdHelper.isNumericId(id)) {
            PriceScaleManager.instance.loadTargetPrice(id.toIntOrNull() ?: 0)
        }
        // 禁止截屏和录屏
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate; onDestroy removes it from the same list.
        CallWindowManager.getInstance().windows.add(this)
        // finish() does not leave onCreate, so the answer tracking event below is still sent.
        if (CallManager.AppContext.getInstance().callState != CALL_STATE_CONNECTED && CallManager.AppContext.getInstance().callState != CALL_STATE_DIALING) {
            finish()
        }
        // entrance is 1 when sourceCode equals 102 and 2 otherwise.
        val entrance =
            if (CallManager.AppContext.getInstance().sourceCode == 102) 1 else 2
        BaseTrackData().apply {
            trackType = "f000_chat_livechat_answer_suc"
            this.entrance = entrance.toString()
            statisticsObj = UserIdHelper.getSelfUserId2().toString()
        }.trackEvent()
    }

    /**
     * Sends one event whose entrance lists every check that matched, joined by commas. Example: if
     * only the device and version checks match, the value is "1,4". If none match, the value is
     * "5".
     */
    override fun initData() {
        BaseTrackData().apply {
            trackType = "t000_video_roles"
            statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
            // 1、审核设备 2、审核拨出号码 3、审核接听号码 4、审核版本 5、默认
            val entrance = buildString {
                if (AuditChecker.isAuditDevice(DeviceInfo.getAndroidId(BaseApplication.getInstance()).toString())) {
                    append("1")
                }
                if (AuditChecker.isAuditPhone(DEFAULT_DEVICE.device_id)) {
                    if (isNotEmpty()) {
                        append(",")
                    }
                    append("2")
                }
                // An empty stored phone is checked as "-1".
                if (AuditChecker.isAuditUser(UserSettings.getInstance().phone.ifEmpty { "-1" })) {
                    if (isNotEmpty()) {
                        append(",")
                    }
                    append("3")
                }
                if (AuditChecker.isAuditVersion(UserProfile.instance.getUserId6().toString())) {
                    if (isNotEmpty()) {
                        append(",")
                    }
                    append("4")
                }
                if (isEmpty()) {
                    append("5")
                }
            }
            this.entrance = entrance
        }.trackEvent()
    }

    override fun initOther() {
        super.initOther()
    }

    /**
     * These request codes are passed to showRecharge and to the profile launch.
     */
    private val ACTION_PROFILE = 6
    private val ACTION_BUY_HAND_LACK = 8
    private val ACTION_BUY_TIME_LACK = 10

    /**
     * These call states are compared with callState throughout. For any other value, the state
     * branches here do nothing.
     */
    private val CALL_STATE_DIALING = 2
    private val CALL_STATE_CONNECTED = 8

    /**
     * A subscription change refreshes the SD and HD checkmarks, since HD choice may depend on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscribeState(event: SubscriptionUpdate) {
        updateHdChoice()
    }

    /**
     * Handles only the gift screen result: request code 123, result code 200 and non-null data. A
     * missing type is treated as a sent gift.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123 && resultCode == 200 && data != null) {
            val type = data.getStringExtra("type") ?: "send_gift"
            // For a requested gift, a self record is added only when result_code is 200. The
            // method returns in every request case, so the send branch below is never reached.
            if (type == "request_gift") {
                if (data.getIntExtra("result_code", 0) == 200) {
                    val message = CustomMessage()
                    message.inst = 2
                    message.isSelf = true
                    message.inst_gift_id = data.getIntExtra("gift_id", 1)
                    message.inst_gift_sum = data.getIntExtra("gift_sum", 1)
                    showGiftMessage(message)
                    val goodId = data.getIntExtra("gift_id", 1)
                    BaseTrackData().apply {
                        trackType = "t000_chat_livechat_reqgift_suc"
                        this.entrance = 2.toString()
                        statisticsObj = goodId.toString()
                    }.trackEvent()
                }
                return
            }
            // Any result_code other than 200 or 201 is ignored.
            when (data.getIntExtra("result_code", 0)) {
                200 -> {
                    // Dynamic gifts are also played through sendGiftB. Every successful send then
                    // adds a self record carrying a GiftBean with the same id and sum, each
                    // falling back to 1.
                    if (GiftManager.isDynamicGift(
                            data.getIntExtra(
                                "gift_id", 1
                            )
                        )
                    ) {
                        CommonUtils.sendGiftB(
                            this,
                            data.getIntExtra("gift_id", 1),
                            data.getIntExtra("gift_sum", 1),
                            true
                        )
                    }

                    val message = CustomMessage()
                    message.isSelf = true
                    message.inst = 4
                    message.gift = (
                        GiftBean(
                            id = data.getIntExtra(
                                "gift_id", 1
                            ), sum = data.getIntExtra("gift_sum", 1)
                        )
                    )
                    showGiftMessage(message)
                    // finishing takes the value returned by GiftPackAutoShower, so the next
                    // onPause notifies the call service only when that call returned false.
                    finishing = GiftPackAutoShower.getService(this, CallManager.AppContext.getInstance().peerUserId)
                    if (UserProfile.instance.getGender2() == 0) {
                        val goodId = data.getIntExtra("gift_id", 1)
                        BaseTrackData().apply {
                            trackType = "t000_chat_livechat_sendsuc_male"
                            this.entrance = 2.toString()
                            statisticsObj = goodId.toString()
                        }.trackEvent()
                    } else {
                        val goodId = data.getIntExtra("gift_id", 1)
                        BaseTrackData().apply {
                            trackType = "t000_chat_livechat_sendsuc_female"
                            this.entrance = 2.toString()
                            statisticsObj = goodId.toString()
                        }.trackEvent()

                    }

                }
                // Opens recharge with action 0.
                201 -> {
                    (presenter as VideoChatCallback?)?.showRecharge(
                        this,
                        0
                    )
                }
            }
        }
    }

    /**
     * Every registered view is handed to handleClick; this class routes no views directly.
     */
    override fun onClick(v: View) {
        handleClick(this, v)
    }

    /**
     * While the HD tip is shown, the first tap only hides it. Taps on the SD and HD rows are the
     * exception and still pass through.
     */
    override fun onClickEvent(view: View) {
        if (hideHdTip() && view != fl_dlg_sd && view != fl_dlg_hd) return

        // With the beauty panel open and neither gift overlay shown, any tap closes the panel,
        // reports each setting that changed, and goes no further.
        if (fu_view.visibility == View.VISIBLE && fl_request_gift.visibility == View.GONE && fl_show_gift.visibility == View.GONE) {
            fu_view.visibility = View.GONE
            if (filterOn) {
                BaseTrackData().apply {
                    trackType = "t000_beauty_set_filtersuc"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
                filterOn = false
            }
            if (reshapeOn) {
                BaseTrackData().apply {
                    trackType = "t000_beauty_set_facesuc"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
                reshapeOn = false
            }
            if (skinFilterOn) {
                BaseTrackData().apply {
                    trackType = "t000_beauty_set_skinsuc"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
                skinFilterOn = false
            }
            return
        }

        when (view) {
            // Dialing cancels the call and connected hangs it up; other states do neither. Every
            // branch then closes the screen, and the male hang-up event is sent after finish().
            iv_hang_up -> {
                when (CallManager.AppContext.getInstance().callState) {
                    CALL_STATE_DIALING -> {
                        if (CallManager.AppContext.getInstance().callSource == "speed_call" && UserProfile.instance.getGender2() == 0) {
                            BaseTrackData().apply {
                                trackType = "c000_quickvideo_connecting_hangup_man"
                            }.trackEvent()
                        }
                        CallManager.AppContext.getInstance().cancelVideoCall()
                    }
                    CALL_STATE_CONNECTED -> {
                        CallManager.AppContext.getInstance().hangUpVideoCall()
                    }
                }
                finish()
                if (UserProfile.instance.getGender2() == 0) {
                    BaseTrackData().apply {
                        trackType = "t000_chat_livechat_select_male"
                        this.entrance = 2.toString()
                    }.trackEvent()
                }
            }
            // The preview is stopped before the enabled flag flips. The event is sent only when
            // the flag becomes true, with source 2 for a non-zero gender and 1 otherwise.
            iv_flip -> {
                val callManager = CallManager.AppContext.getInstance()
                RtcManager.getInstance().stopPreview()
                callManager.enabled = !callManager.enabled
                Logger2.LogPrinter.logInfo(
                    "agore",
                    "通知对方切换外放镜头" + callManager.enabled
                )
                if (CallManager.AppContext.getInstance().enabled) {
                    val source = if (UserProfile.instance.getGender2() != 0) {
                        2
                    } else {
                        1
                    }
                    BaseTrackData().apply {
                        trackType = "c000_chat_livechat_frontcam_cc"
                        statisticsObj = source.toString()
                    }.trackEvent()
                }
            }
            iv_earpiece -> {
                speakerOn = !speakerOn
                CallManager.AppContext.getInstance().setSpeakerphone(speakerOn)
                updateEarpieceIcon()
                if (speakerOn) {
                    UserProfile.instance.getGender2()
                }
            }
            // With overlay permission, finishing is cleared so that onPause notifies the call
            // service. Without it, finishing is set and the permission screen opens in a new task
            // with CLEAR_TOP. The float event is sent in both cases.
            iv_shrink -> {
                if (CommonUtils.canDrawOverlays(this)) {
                    finishing = false
                    finish()
                } else {
                    finishing = true
                    Logger2.LogPrinter.logInfo(
                        "FloatPermissionActivity",
                        "start float permission activity by ${LikeNewAgoreVideooChatActivity::class.java.simpleName}"
                    )
                    val intent = Intent(
                        this, MeetMyFloatPermisssionActivity::class.java
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
                val source = 2.toString()
                BaseTrackData().apply {
                    trackType = "c000_chat_livechat_float_cc"
                    statisticsObj = source
                }.trackEvent()
            }
            // finishing is set because recharge takes the screen away, and onPause must then skip
            // its notice.
            tv_recharge -> {
                (presenter as VideoChatCallback?)?.showRecharge(
                    this,
                    ACTION_BUY_HAND_LACK
                )
                BaseTrackData().apply {
                    trackType = "c000_chat_livechat_topup_cc"
                }.trackEvent()
                finishing = true
            }
            vw_layout -> {
                if (controlsHidden) {
                    hideControls()
                } else {
                    showControls()
                }
            }
            // Everything after the profile launch runs on every tap, whether or not the profile
            // opened.
            iv_profile -> {
                // The profile opens only when the peer id is non-empty and numeric and preview
                // info exists. toInt() expects that id to be numeric.
                if (CallManager.AppContext.getInstance().peerUserId.isNotEmpty()) {
                    val info = CallManager.AppContext.getInstance().previewInfo
                    if (info != null && UserIdHelper.isNumericId(CallManager.AppContext.getInstance().peerUserId)) {
                        FunNewSkinUserProofileActivity.launch(
                            this,
                            ACTION_PROFILE,
                            FunNewSkinUserProofileActivity.fromPreview(
                                CallManager.AppContext.getInstance().peerUserId.toInt(),
                                info
                            ),
                            0,
                            null
                        )
                        finish()
                    }
                    if (CallManager.AppContext.getInstance().callSource == "speed_call") {
                        BaseTrackData().apply {
                            trackType = "c000_quickvideo_videocall_profile"
                            statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                        }.trackEvent()
                    }
                }
                // Repeats the overlay permission logic from the shrink button, without closing
                // this screen.
                if (CommonUtils.canDrawOverlays(this)) {
                    finishing = false
                } else {
                    finishing = true
                    Logger2.LogPrinter.logInfo(
                        "FloatPermissionActivity",
                        "start float permission activity by ${LikeNewAgoreVideooChatActivity::class.java.simpleName}"
                    )
                    val intent = Intent(
                        this, MeetMyFloatPermisssionActivity::class.java
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
            // Refreshes the checkmarks and places the tip at 3 of 12 columns, less 75dp. Example:
            // with a width of 1080, 10dp giving 30 and 75dp giving 225, 1050 / 12 × 3 − 225 =
            // 37.5, which is truncated to 37.
            iv_hd -> {
                updateHdChoice()
                val lp = ll_hd_vip_tip.layoutParams as FrameLayout.LayoutParams
                lp.leftMargin =
                    ((DeviceInfo.getScreenWidth(this) - DeviceInfo.dpToPx(
                        this,
                        10f
                    )) / 12f * 3f - DeviceInfo.dpToPx(this, 75f)).toInt()
                lp.gravity = Gravity.BOTTOM
                ll_hd_vip_tip.layoutParams = lp
                ll_hd_vip_tip.visibility = View.VISIBLE
            }
            // Each row switches quality only when the other quality is active, so tapping the row
            // that is already selected changes nothing.
            fl_dlg_sd -> {
                if (CallManager.AppContext.getInstance().videoQuality == VideoQuality.HD) {
                    CallManager.AppContext.getInstance().setVideoQuality(VideoQuality.SD)
                    updateHdChoice()
                }
            }
            fl_dlg_hd -> {
                if (CallManager.AppContext.getInstance().videoQuality == VideoQuality.SD) {
                    CallManager.AppContext.getInstance().setVideoQuality(VideoQuality.HD)
                    updateHdChoice()
                }
                // The HD click event is always sent, with "1" when the user is HD verified and "2"
                // otherwise.
                BaseTrackData().apply {
                    trackType = "t000_HD_click"
                    statisticsObj = if (UserProfile.instance.isHdVerified()) "1" else "2"
                }.trackEvent()
            }
            // Request code 123 is the one onActivityResult accepts. Tapping the gift entry also
            // writes false to the isGiftTip preference, so the tip animation never returns.
            iv_gift -> {
                LikeNewSkinSendGGiftActivity.start(
                    this,
                    requestCode = 123,
                    targetID = CallManager.AppContext.getInstance().peerUserId,
                    gender = CallManager.AppContext.getInstance().previewInfo?.gender ?: 0,
                    from = "agore_voice",
                    type = "send_gift",
                    face = CallManager.AppContext.getInstance().avatarUrl,
                )
                finishing = true
                // inviteType 1 sends the gift event; any other value sends the request-gift event.
                if (CallManager.AppContext.getInstance().inviteType == 1) {
                    BaseTrackData().apply {
                        trackType = "c000_chat_livechat_gift_male"
                        this.entrance = 2.toString()
                    }.trackEvent()
                } else {
                    BaseTrackData().apply {
                        trackType = "c000_chat_livechat_reqgift"
                        this.entrance = 2.toString()
                    }.trackEvent()
                }
                isGiftTip = false
                msv_gift_tip.visibility = View.GONE
                msv_gift_tip.reset()
            }
            fl_show_gift -> {
                hideShowGift()
            }
            // Hides the dialog first, then stops if nothing is pending. Otherwise it sends the
            // refusal through the presenter and adds a self record with the refused gift's id and
            // sum.
            tv_request_gift_no -> {
                hideRequestGift()
                val pendingGift = pendingRequestGift ?: return
                (presenter as VideoChatCallback?)?.refuseRequestGift(
                    CallManager.AppContext.getInstance().peerUserId, pendingGift
                )

                val message = CustomMessage()
                message.isSelf = true
                message.inst = 6
                message.inst_gift_id = pendingGift.inst_gift_id
                message.inst_gift_sum = pendingGift.inst_gift_sum
                showGiftMessage(message)
                BaseTrackData().apply {
                    trackType = "c000_chat_livechat_reqrefuse"
                    this.entrance = 2.toString()
                }.trackEvent()
            }
            // Accepting with no pending request only closes the dialog.
            tv_request_gift_ok -> {
                if (pendingRequestGift == null) {
                    hideRequestGift()
                    return
                }
                // A special pay gift opens its own flow and leaves the dialog open. A gift the
                // user cannot afford opens the buy dialog for price × sum, for example 20 × 5 =
                // 100, and the dialog also stays open. Only an affordable gift hides the dialog,
                // shows loading and sends the request.
                if (GiftManager.isSpecialPayGift(pendingRequestGift?.inst_gift_id ?: 1)) {
                    (presenter as VideoChatCallback?)?.openSpecialGift(this)
                    finishing = true
                } else {
                    if (!GiftManager.canAfford(
                            pendingRequestGift?.inst_gift_id ?: 1,
                            pendingRequestGift?.inst_gift_sum ?: 1
                        )
                    ) {
                        PayDialog.showBuyDialog(
                            this,
                            GiftManager.getGiftPrice(
                                pendingRequestGift?.inst_gift_id ?: 1
                            ) * (pendingRequestGift?.inst_gift_sum ?: 1),
                            2
                        )
                        finishing = true
                    } else {
                        hideRequestGift()
                        showLoading()
                        (presenter as VideoChatCallback?)?.sendRequestGift(
                            CallManager.AppContext.getInstance().peerUserId,
                            pendingRequestGift!!, GiftSendCallback(this)
                        )
                    }
                }
                BaseTrackData().apply {
                    trackType = "c000_chat_livechat_reqsend"
                    this.entrance = 2.toString()
                }.trackEvent()
            }
            rv_gift_show_list -> {
                if (controlsHidden) {
                    hideControls()
                } else {
                    showControls()
                }
            }
            // The next tap anywhere closes the panel through the branch at the top of this method.
            iv_beauty -> {
                fu_view.visibility = View.VISIBLE
                BaseTrackData().apply {
                    trackType = "f000_beauty_set_show"
                    statisticsObj = (UserProfile.instance.getGender2() + 1).toString()
                }.trackEvent()
            }
        }
    }

    /**
     * Records the request as pending and shows its image and name in the dialog. Callers check
     * isGiftShowing() first, so an open dialog is never overwritten.
     */
    private fun showRequestGift(w: CustomMessage) {
        requestGiftShowing = true
        pendingRequestGift = w
        ImageLoader.helper.load(
            this,
            GiftManager.getDynamicImagePath(w.inst_gift_id),
            iv_request_gift_icon
        )
        tv_request_gift_tip.text =
            getString(R.string.request_gift_tip, GiftManager.getGiftName(w.inst_gift_id))
        fl_request_gift.visibility = View.VISIBLE
    }

    /**
     * cancel() leaves alpha and scale at the last frame, so they are reset to their resting
     * values.
     */
    private fun stopCoinAnimation() {
        coinAnimator.cancel()
        iv_coin.alpha = 1f
        tv_diamond.alpha = 1f
        iv_coin.scaleX = 1f
        iv_coin.scaleY = 1f
    }

    /**
     * Runs on the main looper, so posted work can touch views.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Loops every second. The first half raises alpha from 0.3 to 1 and scale from 1 to 1.5, and
     * the second half reverses both. Example: at progress 0.25 the ratio is 0.5, giving alpha 0.65
     * and scale 1.25; progress 0.75 gives the same values on the way down. Both ends sit at alpha
     * 0.3 and scale 1, so each repeat starts without a jump.
     */
    @JvmField val coinAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1000
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener { animator ->
            val progress = animator.animatedValue as? Float ?: 1f
            if (progress <= 0.5f) {
                val ratio = progress / 0.5f
                iv_coin.alpha = 0.3f + 0.7f * ratio
                tv_diamond.alpha = 0.3f + 0.7f * ratio
                iv_coin.scaleX = 1f + 0.5f * ratio
                iv_coin.scaleY = 1f + 0.5f * ratio
            } else {
                val ratio = (progress - 0.5f) / 0.5f
                iv_coin.alpha = 1f - 0.7f * ratio
                tv_diamond.alpha = 1f - 0.7f * ratio
                iv_coin.scaleX = 1.5f - 0.5f * ratio
                iv_coin.scaleY = 1.5f - 0.5f * ratio
            }
        }
    }
    /**
     * Holds this activity. It is posted by updateCallInfo and removed in hideShowGift and
     * onDestroy.
     */
    private val hideGiftRunnable = ChatStartRunnable(this)

    /**
     * Newest record first. This is the same list object the adapter displays.
     */
    private val giftMessages = arrayListOf<CustomMessage>()
    private val speedShowTimeoutMs = 10000 // 10 seconds

    /**
     * Persisted flag, true until the gift entry is first tapped. It controls whether the gift tip
     * animation is shown.
     */
    private var isGiftTip by PreferenceProperty("keyAgoreGiftTip", true)

    /**
     * A request that cannot be shown now waits in queuedRequestGifts. setElapsedTime releases it
     * on a later tick.
     */
    override fun showGiftRequest(message: CustomMessage) {
        if (isGiftShowing()) {
            showRequestGift(message)
        } else {
            queuedRequestGifts.add(message)
        }
    }

    /**
     * The start time drives expiry in setElapsedTime. Inserting at 0 with a single-item notify,
     * then scrolling to 0, keeps the newest record visible at the top.
     */
    override fun showGiftMessage(message: CustomMessage) {
        message.speedShowStartTime = System.currentTimeMillis()

        giftMessages.add(0, message)
        messageAdapter?.setData(giftMessages)
        messageAdapter?.notifyItemRangeInserted(0, 1)
        rv_gift_show_list.scrollToPosition(0)
    }

    /**
     * True only when neither gift overlay is up, the page is resumed and the loading dialog is not
     * showing. Gift replays and requests use it as a guard.
     */
    override fun isGiftShowing(): Boolean {
        return !giftShowing && !requestGiftShowing && resumed && !loadingDialog.isShowing
    }

    /**
     * The profile, HD and gift entries appear only once connected, and the tip appears only while
     * isGiftTip is true.
     */
    private fun showControls() {
        controlsHidden = true
        tv_time.visibility = View.VISIBLE
        iv_earpiece.visibility = View.VISIBLE
        iv_hang_up.visibility = View.VISIBLE
        iv_flip.visibility = View.VISIBLE
        iv_beauty.visibility = View.VISIBLE
        iv_shrink.visibility = View.VISIBLE
        if (CallManager.AppContext.getInstance().callState == CALL_STATE_CONNECTED) {
            iv_profile.visibility = View.VISIBLE
            iv_hd.visibility = View.VISIBLE
            iv_gift.visibility = View.VISIBLE
            if (isGiftTip) msv_gift_tip.visibility = View.VISIBLE
        }
    }

    private fun hideControls() {
        controlsHidden = false
        tv_time.visibility = View.GONE
        iv_earpiece.visibility = View.GONE
        iv_hang_up.visibility = View.GONE
        iv_flip.visibility = View.GONE
        iv_hd.visibility = View.GONE
        iv_gift.visibility = View.GONE
        iv_beauty.visibility = View.GONE
        iv_shrink.visibility = View.GONE
        iv_profile.visibility = View.GONE
        msv_gift_tip.visibility = View.GONE
    }

    /**
     * Returns true when a visible tip was hidden, letting the tap and back-key handlers treat that
     * as consumed.
     */
    private fun hideHdTip(): Boolean {
        if (ll_hd_vip_tip.visibility == View.VISIBLE) {
            ll_hd_vip_tip.visibility = View.GONE
            return true
        }
        return false
    }

    private fun hideRequestGift() {
        requestGiftShowing = false
        fl_request_gift.visibility = View.GONE
    }

    /**
     * Cancels any pending auto-hide first, so a hide posted earlier cannot close a later overlay.
     */
    private fun hideShowGift() {
        handler.removeCallbacks(hideGiftRunnable)
        fl_show_gift.visibility = View.GONE
        msv_show_gift_icon.reset()
        giftShowing = false
    }

    /**
     * FIFO queue of gift requests that arrived while a dialog or overlay was up.
     */
    private val queuedRequestGifts = ArrayList<CustomMessage>()

    private var messageAdapter: MessageGiftAdapter? = null

    /**
     * SD marks the SD row; any other quality marks the HD row.
     */
    private fun updateHdChoice() {
        if (CallManager.AppContext.getInstance().videoQuality == VideoQuality.SD) {
            iv_dlg_sd_choose.visibility = View.VISIBLE
            iv_dlg_hd_choose.visibility = View.GONE
        } else {
            iv_dlg_sd_choose.visibility = View.GONE
            iv_dlg_hd_choose.visibility = View.VISIBLE
        }
    }

    /** The call moved to [state]: the surfaces are laid out for it (setupSurfaces reads it). */
    override fun setCallState(state: Int) {
        setupSurfaces(CallManager.AppContext.getInstance().remoteVideoUid)
    }

    override fun clearGift() {
        hideShowGift()
    }

    override fun dismiss() {
        finish()
    }

    override fun showGGiftError() {
        Toast.makeText(this, getString(R.string.call_failed_tip), Toast.LENGTH_SHORT).show()
        finish()
    }

    /**
     * Drops both views so that setupSurfaces builds fresh ones for this resume, then re-checks the
     * balance warning.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        CallManager.AppContext.getInstance().onPageResume()
        textureView = null
        surfaceView = null
        setupSurfaces(CallManager.AppContext.getInstance().remoteVideoUid)
        updateDiamondState()
    }

    /**
     * The flag is cleared before leaving the channel, so this runs once for each time the flag is
     * set.
     */
    override fun onStart() {
        super.onStart()
        if (CallManager.AppContext.getInstance().needLeaveVoiceChannel) {
            CallManager.AppContext.getInstance().needLeaveVoiceChannel = false
            CallManager.AppContext.getInstance().rtcEngine?.leaveChannel()
        }
    }

    /**
     * 通话中页面进入后台时通知通话服务；[finishing] 为 true 时本次不通知。
     */
    override fun onPause() {
        // resumed is cleared first, so isGiftShowing() is false while paused.
        resumed = false
        if (CallManager.AppContext.getInstance().callState == CALL_STATE_DIALING || CallManager.AppContext.getInstance().callState == CALL_STATE_CONNECTED) {
            if (!finishing) CallManager.AppContext.getInstance()
                .serviceBinder?.handlerRef?.get()?.sendEmptyMessage(12)
            // finishing is reset, and the pulse stopped, only while dialing or connected. In other
            // states a set flag carries over to the next pause.
            finishing = false
            stopCoinAnimation()
        }
        super.onPause()
    }

    /**
     * Stops the animations, ticker and delayed post, which could otherwise still reach this
     * destroyed page, and unregisters it from CallWindowManager.
     */
    override fun onDestroy() {
        msv_gift_tip.clear()
        coinAnimator.cancel()
        handler.removeCallbacks(hideGiftRunnable)
        csv_calling.stopTicker()
        CallWindowManager.getInstance().windows.remove(this)
        super.onDestroy()
    }

    /**
     * Mirrors the shrink button, but leaves through super.onBackPressed when overlay permission
     * exists.
     */
    override fun onBackPressed() {
        if (CommonUtils.canDrawOverlays(this)) {
            finishing = false
            super.onBackPressed()
        } else {
            finishing = true
            Logger2.LogPrinter.logInfo(
                "FloatPermissionActivity",
                "start float permission activity by ${javaClass.simpleName}"
            )
            val intent = Intent(
                this, MeetMyFloatPermisssionActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * HangUpRunnable goes through runOnUiThread, which runs it at once when already on the UI
     * thread. When another page is on top and this page is in the stack list, pages are finished
     * from the last index down until this one is reached. Example: a list of [A, this, B, C]
     * finishes C, then B, then this.
     */
    override fun finish() {
        runOnUiThread(HangUpRunnable(this))
        if (ActivityStack.getInstance(this).currentActivity() !is LikeNewAgoreVideooChatActivity) {
            // 本页不在栈顶时，从栈顶依次关闭其上的页面，直到本页
            val activities = ActivityStack.getInstance(this).activities
            var isInStack = false
            activities.forEach { weak_activity ->
                if (weak_activity.get() == this) isInStack = true
            }
            if (isInStack) for (index in activities.indices.reversed()) {
                val activity = activities[index].get()
                if (activity == this) {
                    super.finish()
                    return
                } else {
                    activity?.finish()
                }
            }
        } else super.finish()
    }

    /**
     * Wallet notices refresh the balance text and the low-balance warning.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWalletInfo(event: NoticeMarker) {
        updateDiamondState()
    }

    /**
     * While the request dialog is open, back is swallowed. Otherwise back closes the gift overlay
     * or the HD tip before any default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (requestGiftShowing) {
                return true
            } else if (giftShowing) {
                hideShowGift()
                return true
            } else if (hideHdTip()) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Starts this same activity class with the boolean extra "tag" set. This class never reads
     * that extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hangUp(event: HangUpEvent) {
        val intent = Intent(this, LikeNewAgoreVideooChatActivity::class.java)
        intent.putExtra("tag", true)
        startActivity(intent)
    }
}
