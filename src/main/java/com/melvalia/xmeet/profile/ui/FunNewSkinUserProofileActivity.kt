/*
 * Shows one user's profile screen: a photo and video banner, a voice intro, basic facts, interest
 * and character tags, received gifts, moment thumbnails, decorations, and chat and accost actions.
 * Profile data arrives either as a MeetUserShoowInfo extra, which is bound at once, or only as a
 * user id. In both cases loadUserInfo asks the CoverPresenter for a fresh preview, turns it into
 * userShowInfo with fromPreview, binds it again through bindUserInfo, and then requests moments,
 * which come back through showImageList. Most handlers read userShowInfo, so they either check
 * isInitialized or run only after a bind. Leaving the screen returns the viewed banner index and
 * user id as an activity result, and EventBus subscriptions refresh moments, decorations and the
 * verification dialog.
 */
package com.melvalia.xmeet.profile.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.transition.AutoTransition
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.funme.lite.R
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo
import com.melvalia.xmeet.bean.MeetFacaade
import com.melvalia.xmeet.bean.MeetGiftDto
import com.melvalia.xmeet.bean.MeetUserShoowInfo
import com.melvalia.xmeet.bean.toCharacter
import com.melvalia.xmeet.bean.toConstellation
import com.melvalia.xmeet.bean.toInterest
import com.melvalia.xmeet.de.FunNewDecoratiionActivity
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity
import com.melvalia.xmeet.square.ui.activity.FunNewSkinUserMomenntSquareActivity
import com.youth.banner.listener.OnPageChangeListener
import app.base.ext.userStatInfo
import app.core.main.AppRuntime
import app.filter.listener.HeartbeatPopup
import app.friend.FriendManager
import app.friend.UserProfile
import app.ui.dialog3.CommonDialog
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.util.DeviceInfo
import app.util.dpIntToPx
import app.util.dpToPx
import app.core.main.base.util.logInfoTagged
import app.util.setFontRes
import app.util.setMargins
import app.util.setPaddingRes
import app.util.setSize
import app.call.CallSession as CallManager
import app.call.CallSettings
import app.chat.widget.ClickEventListener
import app.chat.callback.isTrue
import app.chat.callback.reportEvent
import app.chat.util.AccostManager
import app.chat.util.ChatEventTracker
import app.chat.util.SoundPlayer
import decoration.ui.DecorationUpdate
import app.meet.box.ui.ActionSheetDialog
import app.obf.core.util.GuardMarker
import app.obf.core.util.ScoreEvent
import app.core.main.event.SelfInfoUpdateEvent
import app.obf.core.util.SettingMarker
import app.obf.core.util.SubscriptionUpdate
import app.obf.core.util.UpDataMeCancelLike
import app.obf.core.util.UpDataMeReport
import app.core.main.helper.ChatLimitChecker
import app.core.main.helper.DressCache
import app.image.ImageLoader
import app.image.OssUploader
import app.conversation.list.FacadeBannerAdapter
import app.profile.api.CoverPresenter
import app.profile.api.CoverView
import app.moment.presenter.MomentPresenter
import app.profile.ui.AccostTipRunnable
import app.profile.ui.CancelDismissListener
import app.profile.ui.ChatGuideRunnable
import app.profile.ui.ClipboardCopyListener
import app.profile.ui.MomentTouchListener
import app.profile.ui.ProfileBackClickListener
import app.profile.ui.ProfileDialogClickListener
import app.profile.ui.ProfileLoadRunnable
import app.profile.ui.RealAuthAction
import app.profile.ui.RefreshProfileAction
import app.profile.ui.ReportProfileAction
import app.profile.ui.SendMomentAction
import app.profile.ui.SetUserIdAction
import app.profile.ui.ShowProfileDialogAction
import app.profile.ui.VoicePlayClickListener
import profile.actions.moments.MomentAdapter
import profile.actions.moments.MomentPagerAdapter
import app.core.main.settings.LocalConfig
import app.settings.RecommendConfig
import app.core.main.storage.SpDelegate
import d.Ooo.OO.track.BaseTrackData
import app.core.main.vip.ext.updateTextColor
import com.google.android.flexbox.FlexboxLayout
import com.melvalia.xmeet.widget.MeetLineInddicator
import android.widget.ImageView
import com.melvalia.xmeet.chat.ui.FunSvggaView
import com.youth.banner.Banner
import androidx.recyclerview.widget.RecyclerView
import com.melvalia.xmeet.widget.MeetNewLikuOnnlineView
import android.widget.TextView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the CoverView that the MomentPresenter from createPresenter reports to. The view
 * properties below are getters, so each access calls findViewById again instead of caching the
 * view.
 */
class FunNewSkinUserProofileActivity : MvpActivity(), CoverView {
    // The views of layout activity_new_skin_user_profile.
    private val cl_about_me get() = findViewById<View>(R.id.cl_about_me)
    private val cl_gift get() = findViewById<View>(R.id.cl_gift)
    private val cl_my_interests get() = findViewById<View>(R.id.cl_my_interests)
    private val fl_lid get() = findViewById<View>(R.id.fl_lid)
    private val fl_top get() = findViewById<View>(R.id.fl_top)
    private val ll_accost get() = findViewById<View>(R.id.ll_accost)
    private val ll_chat get() = findViewById<View>(R.id.ll_chat)
    private val ll_constellation get() = findViewById<View>(R.id.ll_constellation)
    private val ll_height get() = findViewById<View>(R.id.ll_height)
    private val ll_moment get() = findViewById<View>(R.id.ll_moment)
    private val ll_signature get() = findViewById<View>(R.id.ll_signature)
    private val ll_university get() = findViewById<View>(R.id.ll_university)
    private val ll_voice get() = findViewById<View>(R.id.ll_voice)
    private val ll_weight get() = findViewById<View>(R.id.ll_weight)
    private val flex_about_me get() = findViewById<FlexboxLayout>(R.id.flex_about_me)
    private val flex_my_interests get() = findViewById<FlexboxLayout>(R.id.flex_my_interests)
    private val gift_lid get() = findViewById<MeetLineInddicator>(R.id.gift_lid)
    private val lid get() = findViewById<MeetLineInddicator>(R.id.lid)
    private val gift_viewpager get() = findViewById<ViewPager>(R.id.gift_viewpager)
    private val iv_back get() = findViewById<ImageView>(R.id.iv_back)
    private val iv_edit get() = findViewById<ImageView>(R.id.iv_edit)
    private val iv_my_decoration get() = findViewById<ImageView>(R.id.iv_my_decoration)
    private val iv_report get() = findViewById<ImageView>(R.id.iv_report)
    private val iv_store get() = findViewById<ImageView>(R.id.iv_store)
    private val iv_verify get() = findViewById<ImageView>(R.id.iv_verify)
    private val iv_vip get() = findViewById<ImageView>(R.id.iv_vip)
    private val iv_voice get() = findViewById<ImageView>(R.id.iv_voice)
    private val iv_voice_loading get() = findViewById<FunSvggaView>(R.id.iv_voice_loading)
    private val msv_anim get() = findViewById<FunSvggaView>(R.id.msv_anim)
    private val msv_card get() = findViewById<FunSvggaView>(R.id.msv_card)
    private val layout_banner get() = findViewById<Banner<*, *>>(R.id.layout_banner)
    private val recycler_moment get() = findViewById<RecyclerView>(R.id.recycler_moment)
    private val tv_online_distance get() = findViewById<MeetNewLikuOnnlineView>(R.id.tv_online_distance)
    private val tv_age get() = findViewById<TextView>(R.id.tv_age)
    private val tv_constellation get() = findViewById<TextView>(R.id.tv_constellation)
    private val tv_height get() = findViewById<TextView>(R.id.tv_height)
    private val tv_id get() = findViewById<TextView>(R.id.tv_id)
    private val tv_name get() = findViewById<TextView>(R.id.tv_name)
    private val tv_signature get() = findViewById<TextView>(R.id.tv_signature)
    private val tv_university get() = findViewById<TextView>(R.id.tv_university)
    private val tv_voice_duration get() = findViewById<TextView>(R.id.tv_voice_duration)
    private val tv_weight get() = findViewById<TextView>(R.id.tv_weight)

    /**
     * Set either from the intent extra or from a loaded preview. Reading it before it is set
     * throws, which is why onBackPressed, updateActionButtons and the accost click check
     * isInitialized first.
     */
    lateinit var userShowInfo: MeetUserShoowInfo
    lateinit var bannerAdapter: FacadeBannerAdapter
    /**
     * Source page code from the FROM_PAGE extra, 3 when absent. The value 6 registers this screen
     * with CallManager, routes back into an active call, hides the chat button and leaves moment
     * clicks unset. Other values select the entrance code reported in updateActionButtons.
     */
    private var fromPage = 3
    /**
     * Banner index the caller asked to open at, counted without the video cover; bindUserInfo
     * shifts it when a video cover is inserted.
     */
    private var currentItemIndex = 0
    /**
     * Lets the banner video auto-start at most once for the life of this activity instance,
     * however often page 1 is selected.
     */
    private var videoStarted = false

    /**
     * Created lazily on first access and shared by the voice intro row, the banner playing
     * callback and the video start path, each of which may stop it.
     */
    val voicePlayer by lazy {
        SoundPlayer()
    }

    /**
     * Limits the profile-show event in updateActionButtons to one report, although that method
     * runs on every bind and every onResume.
     */
    private var entranceSent = false

    /**
     * Registered in onResume and removed in onPause. Durations are shown in whole seconds because
     * Long division drops the remainder: a 12500 ms clip reads "12s".
     */
    private val voiceListener = object : SoundPlayer.PlaybackListener {
        override fun onStart() {
            // The first playback callback ends the loading animation that bindUserInfo starts
            // together with playback.
            iv_voice_loading.clear()
            iv_voice_loading.setVisibility(View.GONE)
            tv_voice_duration.text = ((voicePlayer.player.duration / 1000).toString() + "s")
        }

        // Shows the elapsed position while playing; onFinish then puts back the total length and
        // the play icon.
        override fun onProgress(currentPosition: Long) {
            tv_voice_duration.text = ((currentPosition / 1000).toString() + "s")

        }

        override fun onFinish() {
            iv_voice.setImageResource(R.drawable.ic_voice_play)
            tv_voice_duration.text = ((voicePlayer.player.duration / 1000).toString() + "s")
        }
    }

    /**
     * The heartbeat popup from the latest accost click. Each click dismisses the previous popup if
     * it is showing and replaces it; onDestroy dismisses a popup that is still showing.
     */
    var popupMenu: HeartbeatPopup? = null

    /** While true, touches on this screen are taken and dropped (the heartbeat popup is playing). */
    private var interceptTouch = false

    /**
     * The accost click passes true. Touch blocking then stays on until some caller passes false.
     */
    fun showIntercept(intercept: Boolean) {
        interceptTouch = intercept
    }

    /**
     * While interceptTouch is true this returns true without calling super, so no child view
     * receives any touch, including the back button.
     */
    override fun dispatchTouchEvent(ev: android.view.MotionEvent?): Boolean {
        return interceptTouch || super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // With fromPage 6 an ongoing video call, or failing that a voice call, takes precedence:
        // back returns to that call screen and does not finish this activity here. Only when no
        // call is active does it finish normally.
        if (fromPage == 6) {
            if (CallManager.instance.isVideoCalling) {
                CallManager.instance.backToVideoCall(
                    this,
                    CallManager.instance.callUser, "in_call"
                )
            } else if (CallManager.instance.isVoiceCalling) {
                CallManager.instance.backToVoiceCall(
                    this,
                    CallManager.instance.callUser, "in_call"
                )
            } else {
                super.onBackPressed() // 立即finish
            }
        } else if (!::userShowInfo.isInitialized) {
            super.onBackPressed()
        } else {
            val data = Intent()

            // Maps the banner position back to an index in the photo list without the video cover,
            // undoing the shift in bindUserInfo. With a video cover at slot 1, position 3 returns
            // 2, while positions 0 and 1 come back unchanged.
            val currentItem = if (userShowInfo.facades.isNotEmpty()) {
                if (!TextUtils.isEmpty(userShowInfo.videoCover)) {
                    if (layout_banner.getCurrentItem() > 1) layout_banner.getCurrentItem() - 1
                    else layout_banner.getCurrentItem()
                } else {
                    layout_banner.getCurrentItem()
                }
            } else {
                layout_banner.getCurrentItem()
            }
            // 返回最后查看的位置
            data.putExtra(KEY_CURRENT_ITEM_INDEX, currentItem)
            // 返回最后查看的用户ID
            data.putExtra(KEY_CURRENT_USER_ID, userShowInfo.userId)
            // A normal back uses result code 16777213. finishWithResult uses 16777214, so the
            // caller can tell the two exits apart.
            setResult(16777213, data)
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so both requests come
        // ahead of super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        super.onCreate(savedInstanceState)
        // Only decides the CallManager registration. The fromPage here is a local, and the field
        // is assigned later in initView.
        intent?.let {
            val fromPage = it.getIntExtra(
                KEY_FROM_PAGE,
                3
            )
            if (fromPage == 6) {
                CallManager.instance.pages.add(this)
            }
        }
    }

    /**
     * Reuses this instance for another profile. It re-reads the source page and start index, then
     * either binds the passed info and refreshes it from the server, or loads by the push id; an
     * id of 0 makes loadUserInfo finish the screen.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.getIntExtra(KEY_FROM_PAGE, 3) == 6) {
            CallManager.instance.pages.add(this)
        }
        fromPage = intent?.getIntExtra(KEY_FROM_PAGE, 3) ?: 3
        currentItemIndex = intent?.getIntExtra(KEY_CURRENT_ITEM_INDEX, 0) ?: 0
        val info = intent?.getSerializableExtra(KEY_CURRENT_ITEM) as MeetUserShoowInfo?
        if (info == null) {
            loadUserInfo(intent?.getIntExtra(KEY_CURRENT_USER_ID_FROM_PUSH, 0) ?: 0)
        } else {
            userShowInfo = info
            bindUserInfo()
            loadUserInfo(userShowInfo.userId)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result of RESULT_OK for request 1000 posts UpDataMeReport with this user's id and then
        // closes through finishWithResult with code 16777214.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(UpDataMeReport(userShowInfo.userId.toString()))
            finishWithResult()
        }
    }

    override fun onResume() {
        // Re-attaches the voice listener removed in onPause. Button states are then recomputed,
        // because friend or accost state may have changed while another screen was in front.
        voicePlayer.addListener(voiceListener)
        // 根据告白状态控制用户资料页按钮可用性
        updateActionButtons()
        super.onResume()
    }

    override fun onDestroy() {
        // Undoes the registration made in onCreate or onNewIntent and dismisses a heartbeat popup
        // that is still on screen.
        CallManager.instance.pages.remove(this)
        popupMenu?.takeIf { it.isShowing == true }?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        // Stops the voice intro whenever the screen leaves the foreground; onResume adds the
        // listener back, but playback restarts only through a bind or a click.
        voicePlayer.stop()
        voicePlayer.removeListener(voiceListener)
        super.onPause()
    }

    override fun userEventBus(): Boolean {
        return true
    }

    /**
     * 更新用户资料页按钮的可用状态
     * 根据 AccostManager 的告白状态决定是否显示告白按钮
     */
    @SuppressLint("SetTextI18n")
    private fun updateActionButtons() {
        // Three cases. The viewer's own profile shows edit and decoration and hides chat and
        // accost. A profile with the viewer's own gender hides every action. Any other profile
        // shows chat unless fromPage is 6, and shows accost only for a user who is neither a
        // friend nor already being accosted.
        if (!::userShowInfo.isInitialized) return
        if (userShowInfo.userId == UserProfile.instance.userId) {
            iv_edit?.visibility = View.VISIBLE
            iv_my_decoration?.visibility = View.VISIBLE
            ll_chat?.visibility = View.GONE
            ll_accost?.visibility = View.GONE
        } else {
            if (userShowInfo.gender == UserProfile.instance.gender) {
                iv_edit?.visibility = View.GONE
                ll_chat?.visibility = View.GONE
                ll_accost?.visibility = View.GONE
            } else {
                iv_edit?.visibility = View.GONE
                if (fromPage != 6) {
                    ll_chat?.visibility = View.VISIBLE
                    if (userShowInfo.gender != UserProfile.instance.gender) {
                        if (FriendManager.isFriend(userShowInfo.userId.toString())) {
                            ll_accost?.visibility = View.GONE
                        } else {
                            if (AccostManager.instance.isAccosting(userShowInfo.userId.toString())) {
                                ll_accost?.visibility = View.GONE
                            } else {
                                ll_accost?.visibility = View.VISIBLE

                                // firstAccostTip is persisted through SpDelegate, so clearing it
                                // here makes the guide, posted 500 ms later, appear only once
                                // across launches.
                                if (firstAccostTip) {
                                    firstAccostTip = false
                                    // 展示告白引导
                                    window.decorView
                                        .postDelayed(
                                            AccostTipRunnable(this),
                                            500L
                                        )
                                }
                            }
                        }
                    }

                    // The profile-show event goes out at most once per activity. Any fromPage not
                    // listed below returns without setting entranceSent, so nothing is reported
                    // for it. With fromPage 6 this block is never reached.
                    if (entranceSent) return
                    // Maps the source page to the entrance code sent with the event. For example,
                    // fromPage 7 reports "1", 19 reports "8" and 9 reports "3".
                    val entrance = when (fromPage) {
                        7 -> {
                            "1"
                        }

                        19 -> {
                            "8"
                        }

                        15 -> {
                            "7"
                        }

                        16 -> {
                            "9"
                        }

                        22 -> {
                            "10"
                        }

                        23 -> {
                            "11"
                        }

                        9 -> {
                            "3"
                        }

                        10 -> {
                            "4"
                        }

                        11 -> {
                            "5"
                        }

                        12 -> {
                            "6"
                        }

                        else -> return
                    }

                    entranceSent = true

                    // The ALGORITHM extra written by launch; an empty string is sent when it is
                    // absent.
                    val activityCode = intent.getStringExtra("ALGORITHM") ?: ""
                    val relativeObj = userShowInfo.userId.toString()
                    reportEvent(BaseTrackData().apply {
                        eventId = "f000_profile_dirchat_show"
                        statisticsObj = UserProfile.userStatInfo(1)
                        this.entrance = entrance
                        this.activityCode = activityCode
                        this.relativeObj = relativeObj
                    })
                }
            }
        }
    }

    fun finishWithResult() {
        // Unlike onBackPressed, this sends the raw banner position with no video-cover adjustment,
        // so with a video cover at slot 1 position 3 is returned as 3.
        val data = Intent().apply {
            putExtra(KEY_CURRENT_ITEM_INDEX, layout_banner.getCurrentItem())
            putExtra(KEY_CURRENT_USER_ID, userShowInfo.userId)
        }
        // Result code 16777214. super.onBackPressed is called directly, so the call-screen branch
        // of this class's onBackPressed is skipped.
        setResult(16777214, data)
        super.onBackPressed()
    }

    override fun showEmptyState() {
        // Presenter callback. It posts UpDataMeCancelLike for this user and closes with 16777214.
        // It reads userShowInfo, so a bind must already have happened.
        EventBus.getDefault().post(UpDataMeCancelLike(userShowInfo.userId.toString()))
        finishWithResult()
    }

    // 搭讪结果回调
    @JvmField var onDialogResult: (Boolean) -> Unit = { booleanValue: Boolean ->
        hideLoading()
        if (booleanValue) {
            // hideLoading above runs for both outcomes. On success the accost button is hidden,
            // and the chat guide is posted 500 ms later only while the persisted firstCrushTip
            // flag is still true.
            ll_accost?.visibility = View.GONE
            if (firstCrushTip) {
                // 展示心动引导
                ll_chat?.postDelayed(ChatGuideRunnable(this), 500L)

            }
        }
    }

    /**
     * Built on first use. The first row, add to blacklist, runs ShowProfileDialogAction, and the
     * second row, report, runs ReportProfileAction; both actions get this sheet and this activity.
     */
    val blacklistMenu by lazy {
        ActionSheetDialog(this).apply {
            setText1(getString(R.string.chat_add_to_blacklist))
            setText1Color(R.color.action_sheet_text)
            showText2(getString(R.string.chat_report))
            setText2Color(R.color.action_sheet_text)
            setCancelText(getString(R.string.chat_cancel))
            text2Callback =
                ReportProfileAction(this, this@FunNewSkinUserProofileActivity)
            text1Callback =
                ShowProfileDialogAction(this, this@FunNewSkinUserProofileActivity)
        }
    }

    /**
     * Built on first use. The first row carries the block tip text at 69 dp tall, with 12 sp text
     * and 16 dp side padding, and has no callback. Only the OK row acts, through SetUserIdAction.
     */
    val blockTipMenu by lazy {
        ActionSheetDialog(this).apply {
            setText1(getString(R.string.block_tip))
            setText1Color(R.color.action_sheet_tip)
            text1View.setSize(height = dpToPx(69f))
            text1View.textSize = 12f
            text1View.setPadding(dpIntToPx(16), 0, dpIntToPx(16), 0)
            showText2(getString(R.string.ok))
            setText2Color(R.color.action_sheet_text)
            setCancelText(getString(R.string.chat_cancel))
            text2Callback = SetUserIdAction(this, this@FunNewSkinUserProofileActivity)
        }
    }

    private fun loadUserInfo(userId: Int) {
        // An id of 0 means neither a passed profile nor a push id, so the screen closes. Otherwise
        // the presenter fetches a preview. A null reply also closes the screen; any other reply
        // replaces userShowInfo through fromPreview and re-binds every view.
        if (userId == 0) {
            finish()
            return
        }
        (presenter as CoverPresenter?)?.likeUser(userId) { r: LikeUserPrevviewInfo? ->
            if (r == null) {
                finish()
                return@likeUser
            }
            userShowInfo =
                fromPreview(
                    userId,
                    r
                )
            bindUserInfo()

            // For the viewer's own profile the fetched VIP flag is copied into UserProfile, and
            // SelfInfoUpdateEvent notifies other screens. Moments are requested only after the
            // profile is bound, since showImageList reads userShowInfo.
            if (userId == UserProfile.instance.userId) {
                UserProfile.instance.isVip = userShowInfo.isVip.isTrue()
                EventBus.getDefault().post(SelfInfoUpdateEvent())
            }
            (presenter as CoverPresenter?)?.loadMoments(userId, false)
        }
    }

    /**
     * Created once and shared by the moment grid and showImageList. With fromPage 6 no add or item
     * click handlers are set, so the thumbnails do not respond to taps.
     */
    private val momentAdapterLazy = lazy {
        MomentAdapter(this).apply {
            if (fromPage != 6) {
                onAddClick = SendMomentAction(this@FunNewSkinUserProofileActivity)
                onItemClick = RefreshProfileAction(this@FunNewSkinUserProofileActivity)
            }
        }
    }

    fun getMomentAdapter(): MomentAdapter {
        return momentAdapterLazy.value
    }

    fun openMomentSquare() {
        // Opens the moment square for this user with the nickname and -1 as OFFICIAL_USER_ID, then
        // reports the post-show event after the activity has been started.
        val uid = userShowInfo.userId
        val nickname = userShowInfo.nickname
        Intent(
            this,
            FunNewSkinUserMomenntSquareActivity::class.java
        ).apply {
            putExtra(
                "USER_NICKNAME",
                nickname
            )
            putExtra("TARGET_USER_ID", uid)
            putExtra("OFFICIAL_USER_ID", -1)
        }.let {
            startActivity(it)
        }

        reportEvent(BaseTrackData().apply {
            eventId = "f000_profile_post_show"
            statisticsObj = UserProfile.userStatInfo(1)
        })
    }

    override fun showImageList(imgList: ArrayList<MomentAdapter.MomentDate>) {
        // Presenter callback with this user's moments. The incoming list itself is modified, then
        // copied into the adapter, which is cleared first so each load replaces the old items
        // instead of appending to them.
        val tdList = imgList
        // An empty list on the viewer's own profile gets one PUBLISH_IMAGE entry, so the grid
        // still has an item to show.
        if (userShowInfo.userId == UserProfile.instance.userId && tdList.size == 0) {
            tdList.add(MomentAdapter.MomentDate("PUBLISH_IMAGE", 0))
        }
        if (tdList.isNotEmpty()) {
            // momentVisible is the viewer's own setting. When it is false the section is hidden on
            // the viewer's own profile but still shown on other users' profiles.
            if (!UserProfile.instance.momentVisible) {
                if (userShowInfo.userId == UserProfile.instance.userId) {
                    ll_moment.visibility = View.GONE
                } else {
                    ll_moment.visibility = View.VISIBLE
                }
            } else {
                ll_moment.visibility = View.VISIBLE
            }
        } else {
            ll_moment.visibility = View.GONE
        }
        getMomentAdapter().dataList.clear()
        getMomentAdapter().addItems(tdList, false)

        val dataList = getMomentAdapter().dataList
        // 朋友圈列表
        if (dataList.size > 0) {
            recycler_moment.visibility = View.VISIBLE
        } else {
            recycler_moment.visibility = View.GONE
        }
    }

    /**
     * Writes all of userShowInfo into the views. It runs for the passed profile and again for the
     * loaded one, so most rows set visibility in both branches, and a second bind with different
     * data updates them.
     */
    private fun bindUserInfo() {
        // 根据用户告白状态更新按钮显示
        updateActionButtons()

        showCard(
            userShowInfo.card ?: ""
        )
        showCar(
            userShowInfo.car ?: ""
        )
        // iv_vip is assigned again further down from getVipType, and that later assignment decides
        // its final state.
        iv_vip.visibility =
            if (userShowInfo.isVip.isTrue()) View.VISIBLE else View.GONE

        var startIndex = currentItemIndex
        // Photos are sorted by ascending sequence into a new mutable list so the video cover can
        // be inserted. sortedWith is stable, so photos with equal sequence keep their order.
        val facades: MutableList<MeetFacaade> =
            ArrayList<MeetFacaade>(userShowInfo.facades.sortedWith(Comparator { o1, o2 ->
                if (o1.sequence == o2.sequence) 0 else if (o1.sequence > o2.sequence) 1 else -1
            }))

        if (facades.isNotEmpty()) {
            // A video cover is added only when there is at least one photo, and always at index 1,
            // after the first photo. The start index then moves right by one for any requested
            // index except 0, so currentItemIndex 2 opens at banner position 3, matching the
            // reverse mapping in onBackPressed.
            if (TextUtils.isEmpty(userShowInfo.videoCover) == false) {
                // 视频封面插入到第二位
                facades.add(
                    1, MeetFacaade(
                        1,
                        userShowInfo.videoCover!!,
                        videoUrl = ""
                    )
                )
                startIndex = if (currentItemIndex == 0) 0 else currentItemIndex + 1
            }
        }

        // Banner初始化
        bannerAdapter =
            FacadeBannerAdapter(
                facades
            )
        // With a single item the indicator is made invisible but keeps its space. Otherwise it
        // gets one mark per item, and the start mark is set only if startIndex is within its
        // count.
        if (facades.size == 1) {
            lid.visibility = View.INVISIBLE
        } else {
            lid.setupIndicator(facades.size)
            if (startIndex < lid.count) {
                lid.currentIndex = startIndex
                lid.invalidate()
            }
        }

        // Start position and current item are both set to startIndex before the adapter is
        // attached. Auto-loop is off, so the banner stays on the page the user picks.
        layout_banner.setStartPosition(startIndex).isAutoLoop(false).setCurrentItem(startIndex, false)
            .setAdapter(bannerAdapter).addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    if (position < lid.count) {
                        lid.currentIndex = position
                        lid.invalidate()
                    }
                    // Position 1 is where a video cover sits. When the adapter has a player, the
                    // video starts only on Wi-Fi and only the first time, and it stops the voice
                    // intro. A later visit to page 1, or a visit on mobile data, does not start
                    // it.
                    if (bannerAdapter.player != null && position == 1) {
                        val connectivityManager =
                            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val networkInfo = connectivityManager.activeNetworkInfo
                        // 仅在 Wi-Fi 下自动播放视频
                        if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                            if (!videoStarted) {
                                videoStarted = true

                                bannerAdapter.player?.start()

                                voicePlayer.stop()

                                reportEvent(BaseTrackData().apply {
                                    eventId = "t000_profile_video_show"
                                    statisticsObj = UserProfile.userStatInfo(1)
                                })
                            }
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // Whenever the banner reports playback, the voice intro stops. The voice path below pauses
        // the banner player in turn, so whichever starts last stops the other.
        bannerAdapter.playingCallback = {
            voicePlayer.stop()
        }
        tv_name.updateTextColor(userShowInfo.getVipType())
        tv_name.text = userShowInfo.nickname
        tv_id.text =
            String.format("ID:%s", userShowInfo.identityCode)
        if (userShowInfo.getVipType() != 0) {
            iv_vip.visibility = View.VISIBLE
        } else {
            iv_vip.visibility = View.GONE
        }
        // The age row is hidden when age is 0. The viewer's own profile also needs showAge 1 to
        // show it, while another user's age text is set whenever it is non-zero. The online and
        // distance line appears only on other users' profiles.
        tv_age.visibility = if (userShowInfo.age == 0) View.GONE else View.VISIBLE

        val userId = UserProfile.instance.userId
        if (userId == userShowInfo.userId) {
            if (userShowInfo.showAge == 1) {
                tv_age.text = userShowInfo.age.toString()
            } else {
                tv_age.visibility = View.GONE
            }
            tv_online_distance.visibility = View.GONE
        } else {
            tv_online_distance.visibility = View.VISIBLE
            tv_online_distance.update(
                userShowInfo.online,
                userShowInfo.last_active_time,
                false,
                12f
            )
            tv_age.text = userShowInfo.age.toString()
        }

        // 实名认证
        if (userShowInfo.authenticateState == 1) {
            iv_verify.visibility = View.VISIBLE
        } else {
            iv_verify.visibility = View.GONE
        }

        // A voice intro autoplays on bind unless the player is already playing, so the second bind
        // from loadUserInfo does not restart it. Relative paths get OssUploader.urlPrefix in
        // front; full http or https URLs play as given.
        if (userShowInfo.voiceIntroduction.isNullOrEmpty().not()) {
            userShowInfo.voiceIntroduction?.apply {
                ll_voice.visibility = View.VISIBLE
                if (!voicePlayer.isPlaying) {
                    if (!startsWith("https://") && !startsWith("http://")) {
                        voicePlayer.play(
                            OssUploader.urlPrefix + this@apply
                        )
                    } else {
                        voicePlayer.play(this@apply)
                    }
                    iv_voice.setImageResource(R.drawable.ic_voice_playing)
                    iv_voice_loading.visibility = View.VISIBLE
                    iv_voice_loading.loadSrc("funnewskin_voice__loading.svga")
                    reportEvent(BaseTrackData().apply {
                        eventId = "t000_match_sound_play"
                        statisticsObj = "2"
                    })
                    // 停止播放动态背景的视频音频
                    (layout_banner.adapter as? FacadeBannerAdapter)?.player?.pause()
                }

                ll_voice.setOnClickListener(VoicePlayClickListener(this@FunNewSkinUserProofileActivity, this))
            }
        } else {
            ll_voice.visibility = View.GONE
        }

        // unitFormat must be non-null and split on "/" into a height unit and a weight unit, and
        // both parts are indexed below. Each unit is appended after its number as it stands.
        val unitFormat = LocalConfig.instance.unitFormat!!
        val split = unitFormat.split("/")

        if (userShowInfo.height == 0) {
            ll_height.visibility = View.GONE
        } else {
            ll_height.visibility = View.VISIBLE
            // Heights are stored in cm, and 220 and 90 get the ≥ and ≤ prefixes. Any unit other
            // than "cm" shows the cm value times 0.032808 with two decimals: 170 becomes 5.58
            // followed by that unit, and 220 becomes "≥7.22".
            if (split[0] == "cm") {
                tv_height.text = "${userShowInfo.height}${split[0]}"
                if (userShowInfo.height == 220) {
                    tv_height.text = "≥${userShowInfo.height}${split[0]}"
                } else if (userShowInfo.height == 90) {
                    tv_height.text = "≤${userShowInfo.height}${split[0]}"
                }
            } else {
                tv_height.text = String.format(
                    "%.2f",
                    userShowInfo.height * 0.032808
                ) + split[0]
                if (userShowInfo.height == 220) {
                    tv_height.text = "≥" + String.format(
                        "%.2f",
                        userShowInfo.height * 0.032808
                    ) + split[0]
                } else if (userShowInfo.height == 90) {
                    tv_height.text = "≤" + String.format(
                        "%.2f",
                        userShowInfo.height * 0.032808
                    ) + split[0]
                }
            }
        }

        if (userShowInfo.weight == 0) {
            ll_weight.visibility = View.GONE
        } else {
            ll_weight.visibility = View.VISIBLE
            // Weights are stored in kg, and 120 and 10 get the ≥ and ≤ prefixes. Any unit other
            // than "kg" shows the value times 2.2065, truncated to an integer: 60 gives 132, 120
            // gives "≥264" and 10 gives "≤22".
            if (split[1] == "kg") {
                tv_weight.text = "${userShowInfo.weight}${split[1]}"
                if (userShowInfo.weight == 120) {
                    tv_weight.text = "≥${userShowInfo.weight}${split[1]}"
                } else if (userShowInfo.weight == 10) {
                    tv_weight.text = "≤${userShowInfo.weight}${split[1]}"
                }
            } else {
                tv_weight.text = "${(userShowInfo.weight * 2.2065).toInt()}${split[1]}"
                if (userShowInfo.weight == 120) {
                    tv_weight.text = "≥${(userShowInfo.weight * 2.2065).toInt()}${split[1]}"
                } else if (userShowInfo.weight == 10) {
                    tv_weight.text = "≤${(userShowInfo.weight * 2.2065).toInt()}${split[1]}"
                }
            }
        }

        // toConstellation is called on each branch. A result equal to the empty string hides the
        // row; any other result is shown.
        if (userShowInfo.constellation.toConstellation() == "") {
            ll_constellation.visibility = View.GONE
        } else {
            ll_constellation.visibility = View.VISIBLE
            tv_constellation.text  = userShowInfo.constellation.toConstellation()
        }

        if (userShowInfo.school.isNullOrEmpty()) {
            ll_university.visibility = View.GONE
        } else {
            ll_university.visibility = View.VISIBLE
            tv_university.text = userShowInfo.school
        }

        // The signature row is hidden in audit mode as well as when there is no text.
        if (userShowInfo.introduction.isNullOrEmpty() || AppRuntime.isAuditMode()) {
            ll_signature.visibility = View.GONE
        } else {
            ll_signature.visibility = View.VISIBLE
            tv_signature.text = userShowInfo.introduction
        }

        if (userShowInfo.interests.isNullOrEmpty()) {
            cl_my_interests.visibility = View.GONE
        } else {
            // Only interest codes of 4000 and above are shown, and the section appears only if at
            // least one code qualifies. The codes must be integers, because this toInt call has no
            // try/catch around it.
            if (userShowInfo.interests!!.split(",").any {
                    it.toInt() >= 4000
                }) {
                showInterestTags(userShowInfo)
                cl_my_interests.visibility = View.VISIBLE
            } else {
                cl_my_interests.visibility = View.GONE
            }
        }
        // The character section shows whenever the string is non-empty; showCharacterTags turns
        // codes that are not integers into 0.
        if (userShowInfo.character.isNullOrEmpty()) {
            cl_about_me.visibility = View.GONE
        } else {
            showCharacterTags(userShowInfo)
            cl_about_me.visibility = View.VISIBLE
        }

        // 非自己 显示 Report 按钮
        iv_report.visibility = if (userShowInfo.userId == UserProfile.instance.userId) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // 同名礼物合并数量
        val gifts = arrayListOf<MeetGiftDto>()
        // Gifts with the same giftName merge into one entry by adding each later giftAmount to the
        // first one found, so entries of 3 and 2 with one name become a single entry of 5. The sum
        // is stored on that first entry object itself.
        userShowInfo.giftReceived?.forEach { newGift ->
            val existingGift = gifts.find { oldGift -> oldGift.giftName == newGift.giftName }
            existingGift?.apply {
                giftAmount = newGift.giftAmount + giftAmount
            } ?: gifts.add(newGift)
        }

        // The pager is always assigned giftAdapter, even when the gift section ends up hidden.
        gift_viewpager.adapter = giftAdapter
        if (gifts.isNotEmpty()) {
            cl_gift.visibility = View.VISIBLE
            // Rows of four gifts at 108 dp each, from 1 row up to 5. For example, 3 gifts give 1
            // row, 9 gifts give 2 full rows plus 1 for the remainder, so 3 rows or 324 dp, and
            // anything over 20 stays at 5 rows.
            val h = when {
                gifts.size > 5 * 4 -> 5
                gifts.size < 4 -> 1
                else -> if (gifts.size % 4 > 0) (gifts.size / 4) + 1 else (gifts.size / 4)
            }.let { DeviceInfo.dpToPx(this, it * 108f) }
            val params = gift_viewpager.layoutParams
            params.height = h
            gift_viewpager.layoutParams = params

            // Twenty gifts per page, rounded up: 45 gifts give 2 full pages plus 1 for the
            // remaining 5, so 3 pages, while exactly 20 give 1 page and anything below 20 also
            // gives 1.
            var pageCount: Int = gifts.size / 20
            if (pageCount == 0) {
                pageCount = 1
            } else if (gifts.size - pageCount * 20 > 0) {
                pageCount++
            }
            giftAdapter.gifts.clear()
            giftAdapter.gifts.addAll(gifts)
            giftAdapter.pageCount = pageCount
            giftAdapter.notifyDataSetChanged()
            // The gift page indicator is hidden for a single page; otherwise it is set up with one
            // mark per page, and the pager listener in initListener moves it.
            if (pageCount == 1) {
                fl_lid.visibility = View.GONE
            } else {
                fl_lid.visibility = View.VISIBLE
                gift_lid.setupIndicator(pageCount)
            }
        } else {
            cl_gift.visibility = View.GONE
        }
        logInfoTagged("UserDetail", "当前用户信息;$userShowInfo")
    }

    /**
     * Property initializers run when the activity is constructed, so this adapter exists before
     * any bindUserInfo call even though it is declared after it. Each bind replaces its gifts and
     * pageCount.
     */
    private val giftAdapter = MomentPagerAdapter()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun sendSquareEvent(updata: ScoreEvent) {
        // Only type 3 of ScoreEvent reloads this user's moments; other types are ignored.
        if (updata.type == 3) {
            (presenter as CoverPresenter?)?.loadMoments(userShowInfo.userId, false)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateNeedVerifyEvent(event: GuardMarker) {
        // The event is sticky, so one posted before this activity registered still arrives.
        // Removing it first keeps it from being delivered again to later subscribers, and the
        // verification dialog then shows with CancelDismissListener on dismiss.
        EventBus.getDefault().removeStickyEvent(event)

        confirmDialog.show()
        confirmDialog.setOnDismissListener(CancelDismissListener.INSTANCE)
    }

    // 实名认证
    private val confirmDialog by lazy {
        // Built on first use with verification texts. The OK button runs RealAuthAction for this
        // activity.
        CommonDialog(this).apply {
            setCancelTextRes(R.string.verify_cancel)
            setOkTextRes(R.string.verify_go)
            setTitleRes(R.string.verify_tip)
            setOkTextColor(R.color.verify_ok_text)
            okCallback = RealAuthAction(this@FunNewSkinUserProofileActivity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSubscribeState(event: SubscriptionUpdate) {
    }

    /**
     * Reloads this user's moments from the first page whenever SettingMarker is posted; it
     * requires userShowInfo to be set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userMomentLoadMore(loadMore: SettingMarker) {
        (presenter as CoverPresenter?)?.loadMoments(userShowInfo.userId, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDecoration(
        event: DecorationUpdate
    ) {
        // Only the viewer's own profile follows decoration changes: type 1 replaces the card and
        // type 2 the car. Any exception, such as userShowInfo not yet being set, is caught and
        // dropped.
        try {
            // 只处理自己的装扮更新
            if (userShowInfo.userId != UserProfile.instance.userId) {
                return
            }
            if (event.type == 1) {
                showCard(event.code)
            }
            if (event.type == 2) {
                showCar(event.code)
            }
        } catch (e: Exception) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_new_skin_user_profile
    }

    override fun initData() {

    }

    override fun isFullScreen(): Boolean {
        return true
    }

    override fun createPresenter(): CoverPresenter {
        // Returns a MomentPresenter; initView stores it and attaches this activity, and other
        // methods cast it back to CoverPresenter.
        return MomentPresenter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is attached before any loading, because loadUserInfo further down calls
        // through it.
        presenter = createPresenter()
        (presenter as CoverPresenter).attachView(this)
        // The enter transition waits until the banner's first layout pass. The global layout
        // listener below then removes itself and starts the transition, so the transition starts
        // only once.
        supportPostponeEnterTransition()

        val transition = AutoTransition()
        window.sharedElementEnterTransition = transition
        window.sharedElementExitTransition = transition
        // Shared elements are drawn in the overlay unless fromPage is 0.
        window.setSharedElementsUseOverlay((intent?.getIntExtra(KEY_FROM_PAGE, 3) ?: 3) != 0)


        // 添加状态栏高度的 margin
        fl_top.setMargins(top = DeviceInfo.getStatusBarHeight(this))
        // Places the banner indicator 24 dp below the status bar; fl_top is pushed down by the
        // status bar height alone.
        lid.setMargins(top = DeviceInfo.getStatusBarHeight(this) + dpIntToPx(24))
        // 监听 Activity 的生命周期
        layout_banner.addBannerLifecycleObserver(this)

        // The field is assigned here, before the first bind, so updateActionButtons and the moment
        // adapter see the right source page.
        fromPage = intent?.getIntExtra(KEY_FROM_PAGE, 3) ?: 3
        currentItemIndex =
            intent?.getIntExtra(KEY_CURRENT_ITEM_INDEX, 0) ?: 0
        // 初始化朋友圈列表为空
        getMomentAdapter().dataList.clear()
        // Starts with an empty moment list and a visible section until showImageList delivers the
        // real data.
        getMomentAdapter().addItems(
            ArrayList<Any>(), false
        )
        ll_moment.visibility = View.VISIBLE
        (intent?.getSerializableExtra(KEY_CURRENT_ITEM) as MeetUserShoowInfo?)?.apply {
            userShowInfo = this
            bindUserInfo()
            // A passed profile is shown at once and then refreshed from the server; without one,
            // the push id is loaded, and an id of 0 closes the screen.
            loadUserInfo(userShowInfo.userId)
        } ?: loadUserInfo(intent?.getIntExtra(KEY_CURRENT_USER_ID_FROM_PUSH, 0) ?: 0)
        layout_banner.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                layout_banner.viewTreeObserver.removeOnGlobalLayoutListener(
                    this
                )
                supportStartPostponedEnterTransition()
            }
        })

        // Moments show in a 4-column grid with MomentTouchListener attached to the recycler; the
        // shared adapter is the one showImageList fills.
        recycler_moment.layoutManager = GridLayoutManager(this, 4)
        recycler_moment.adapter = getMomentAdapter()
        recycler_moment.run {
            setOnTouchListener(MomentTouchListener(this@FunNewSkinUserProofileActivity))
        }
    }

    override fun initListener() {
        // 返回键点击监听
        iv_back.setOnClickListener(ProfileBackClickListener(this))
        // Back, report and ID taps go to helper listeners that receive this activity.
        iv_report.setOnClickListener(ProfileDialogClickListener(this))
        tv_id.setOnClickListener(ClipboardCopyListener(this))

        // 礼物指示器
        gift_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(index: Int) {
                // Moves the gift indicator to each selected pager page.
                gift_lid.setCurrentIndex(index)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        iv_edit.setOnClickListener(object : ClickEventListener {
            // 单击事件
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onClickEvent(view: View?) {
                // Opens the profile editor for the viewer's own profile with true; the button is
                // visible only there.
                LikeEditProfilleActivity.start(this@FunNewSkinUserProofileActivity, true)
            }
        })

        iv_my_decoration.setOnClickListener(object : ClickEventListener {
            // 单击事件
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onClickEvent(view: View?) {
                // Opens the decoration screen with "detail"; the store icon below adds 2 as well.
                FunNewDecoratiionActivity.start(
                    this@FunNewSkinUserProofileActivity,
                    "detail"
                )
            }
        })


        /**
         * 想认识她
         */
        ll_chat.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                // The click is tracked before the chat limit check, so limited users are still
                // counted. After the check, this profile and fromPage go to the presenter's
                // trackUserClick.
                ChatEventTracker.trackChatClick(
                    userShowInfo.gender, 5,
                    -1, "", userShowInfo.userId.toString()
                )
                // 限制聊天
                if (ChatLimitChecker.isLimited()) return

                (presenter as CoverPresenter?)?.trackUserClick(
                    this@FunNewSkinUserProofileActivity, userShowInfo, fromPage
                )
            }
        })

        /**
         * 查看装饰商店
         */
        iv_store.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                // Opens the decoration screen with "detail" and 2 when the car preview icon is
                // tapped.
                FunNewDecoratiionActivity.start(this@FunNewSkinUserProofileActivity, "detail", 2)
            }
        })

        //打招呼
        ll_accost.setOnClickListener(object : ClickEventListener {
            // A chat limit or an unset profile makes the click do nothing. Otherwise touches are
            // blocked, a fresh heartbeat popup is shown at the tapped view, and 1.5 s later
            // ProfileLoadRunnable runs with the profile captured now, so a later bind does not
            // change the user it receives.
            override fun onClickEvent(view: View?) {
                // 限制聊天
                if (ChatLimitChecker.isLimited()) {
                    return
                }
                if (::userShowInfo.isInitialized == false) return
                val info = userShowInfo
                showIntercept(true)
                if (view != null) {
                    if (popupMenu?.isShowing == true) {
                        popupMenu?.dismiss()
                    }
                    popupMenu = HeartbeatPopup(this@FunNewSkinUserProofileActivity)
                    popupMenu?.showAtAnchor(this@FunNewSkinUserProofileActivity, view)
                }
                // 1.5秒后加载资料
                view?.postDelayed(
                    ProfileLoadRunnable(
                        this@FunNewSkinUserProofileActivity,
                        info
                    ),
                    1500L
                )
            }
        })
    }

    /**
     * Persisted under keyAccostGuide and true until updateActionButtons clears it after the first
     * accost guide.
     */
    private var firstAccostTip: Boolean by SpDelegate("keyAccostGuide", true)

    /**
     * Persisted under keyCrushGuide and true until changed. onDialogResult only reads it before
     * posting the chat guide.
     */
    var firstCrushTip: Boolean by SpDelegate("keyCrushGuide", true)

    companion object {
        /**
         * 用户ID从推送获取
         */
        const val KEY_CURRENT_USER_ID_FROM_PUSH = "ANIM_ID_FROM_PUSH"
        /**
         * 传入的用户信息
         */
        const val KEY_CURRENT_ITEM = "CURRENT_ITEM"
        /**
         * 指定返回current的index
         */
        const val KEY_CURRENT_ITEM_INDEX = "CURRENT_ITEM_INDEX"
        /**
         * 指定返回current的userId
         */
        const val KEY_CURRENT_USER_ID = "CURRENT_USER_ID"
        /**
         * 来源页面
         */
        private const val KEY_FROM_PAGE = "FROM_PAGE"

        // Every extra is written, defaults included. Flags are set only when flag is non-null, and
        // options are passed to ContextCompat.startActivity, for example a shared-element
        // transition bundle.
        fun launch(
            context: Context,
            formPage: Int,
            currentItem: MeetUserShoowInfo? = null,
            currentItemIndex: Int = 0,
            options: Bundle? = null,
            animIdFromPush: Int = 0,
            flag: Int? = null,
            algorithm: String = "",
            position: Int = -1
        ) {
            Intent(
                context,
                FunNewSkinUserProofileActivity::class.java
            ).apply {
                putExtra(KEY_FROM_PAGE, formPage)
                putExtra(
                    KEY_CURRENT_ITEM,
                    currentItem
                )
                putExtra(KEY_CURRENT_ITEM_INDEX, currentItemIndex)
                putExtra(KEY_CURRENT_USER_ID_FROM_PUSH, animIdFromPush)
                putExtra("POSITION", position)
                putExtra("ALGORITHM", algorithm)
                flag?.let {
                    setFlags(flag)
                }
            }.let {
                ContextCompat.startActivity(context, it, options)
            }
        }

        /**
         * Java form of [launch]: the bits of mask (4, 8, 16, 32, 64, 128, 256) mark currentItem,
         * currentItemIndex, options, animIdFromPush, flag, algorithm and position as left at their
         * defaults.
         */
        fun `launch$default`(
            companion: Companion, context: Context, formPage: Int, currentItem: MeetUserShoowInfo?,
            currentItemIndex: Int, options: Bundle?, animIdFromPush: Int, flag: Int?, algorithm: String?,
            position: Int, mask: Int,
        ) = companion.launch(
            context, formPage,
            if (mask and 4 != 0) null else currentItem,
            if (mask and 8 != 0) 0 else currentItemIndex,
            if (mask and 16 != 0) null else options,
            if (mask and 32 != 0) 0 else animIdFromPush,
            if (mask and 64 != 0) null else flag,
            if (mask and 128 != 0) "" else algorithm ?: "",
            if (mask and 256 != 0) -1 else position,
        )

        /** The same Java form under the other names callers use. */
        fun `start$default`(
            companion: Companion, context: Context, formPage: Int, currentItem: MeetUserShoowInfo?,
            currentItemIndex: Int, options: Bundle?, animIdFromPush: Int, flag: Int?, algorithm: String?,
            position: Int, mask: Int,
        ) = `launch$default`(companion, context, formPage, currentItem, currentItemIndex, options, animIdFromPush, flag, algorithm, position, mask)

        // Overload taking the companion and the default mask; it forwards to launch$default with
        // the same arguments.
        fun launch(
            companion: Companion, context: Context, formPage: Int, currentItem: MeetUserShoowInfo?,
            currentItemIndex: Int, options: Bundle?, animIdFromPush: Int, flag: Int?, algorithm: String?,
            position: Int, mask: Int,
        ) = `launch$default`(companion, context, formPage, currentItem, currentItemIndex, options, animIdFromPush, flag, algorithm, position, mask)

        /** The companion under the name Java callers use. */
        @JvmField
        val companion: Companion = this

        fun updataSelfMe(): MeetUserShoowInfo {
            // Builds the viewer's own profile from UserProfile and RecommendConfig. With age
            // display off, age is 0, which bindUserInfo then hides, and showAge is 0. Distance is
            // 0.5 or 0.0 depending on the distance setting.
            val self = UserProfile.instance
            val settings = RecommendConfig.getInstance()
            return MeetUserShoowInfo(
                self.userId,
                self.facades,
                self.nickname,
                self.gender,
                if (settings.isShowAge) self.age else 0,
                if (settings.isShowDistance) 0.5 else 0.0,
                self.constellation,
                self.interests,
                self.character,
                self.height,
                self.weight,
                self.introduction,
                false,
                self.school,
                self.voiceIntroduction,
                authenticateState = self.authenticateState,
                voiceCallOpen = CallSettings.instance.audioOpen,
                videoCallOpen = CallSettings.instance.videoOpen,
                videoCover = self.videoCover,
                giftReceived = self.giftReceived,
                showAge = if (settings.isShowAge) 1 else 0,
                isVip = self.getVipLevel(),
                level = self.level,
                pendant = self.pendant,
                card = self.card,
                car = self.car,
                bubble = self.bubble,
            ).apply {
                // vipType and goldIdentify are copied after construction because they are set
                // through setters, not constructor parameters.
                setVipType(UserProfile.instance.vipType)
                setGoldIdentify(UserProfile.instance.goldIdentify)
            }
        }

        fun fromPreview(
            userId: Int,
            previewInfo: LikeUserPrevviewInfo
        ): MeetUserShoowInfo {
            // Null texts from the preview become empty strings, a null gender becomes 0 and null
            // gifts an empty list. The online flag is true only when onlineStatus is 1.
            return MeetUserShoowInfo(
                userId,
                previewInfo.facades,
                previewInfo.nickName ?: "",
                previewInfo.gender ?: 0,
                previewInfo.age,
                0.0,
                previewInfo.constellation,
                previewInfo.interests ?: "",
                previewInfo.character ?: "",
                previewInfo.height,
                previewInfo.weight,
                previewInfo.introduction ?: "",
                false,
                previewInfo.school,
                previewInfo.voice,
                previewInfo.onlineStatus == 1,
                authenticateState = previewInfo.authState,
                voiceCallOpen = previewInfo.voiceCallOpen,
                videoCallOpen = previewInfo.videoCallOpen,
                videoCover = previewInfo.videoCover ?: "",
                giftReceived = previewInfo.giftReceived ?:arrayListOf() ,
                showAge = previewInfo.showAge,
                isVip = previewInfo.isVip,
                level = previewInfo.level,
                pendant = previewInfo.pendant,
                card = previewInfo.card,
                car = previewInfo.car,
                bubble = previewInfo.bubble,
                last_active_time = previewInfo.last_active_time,
                identityCode = previewInfo.identityCode,
            ).apply {
                // The viewer's own profile takes vipType and goldIdentify from UserProfile; another
                // user's are that user's (getVipType reads goodsType). Distance is always 0.0.
                if (userId == UserProfile.instance.userId) {
                    setVipType(UserProfile.instance.vipType)
                    setGoldIdentify(UserProfile.instance.goldIdentify)
                } else {
                    goodsType = previewInfo.vipType
                    setGoldIdentify(previewInfo.goldIdentify)
                }
            }
        }
    }

    fun showCar(id: String) {
        // A car id found in DressCache shows the store icon with its preview image and plays the
        // dynamic preview once; an unknown id hides the icon and leaves the animation as it is.
        val storeDressSStore = DressCache.dressMap[id]
        if (storeDressSStore != null) {
            iv_store.visibility = View.VISIBLE
            val imgUrl = storeDressSStore.previewUrl
            ImageLoader.loadImage(
                this, imgUrl, iv_store, circleCrop = false
            )
            val dynamicPreviewUrl = storeDressSStore.dynamicPreviewUrl
            // The animation is reset and replayed only when its source changes, so a re-bind with
            // the same car does not play it again. clearsAfterStop clears it after its single
            // loop.
            if (msv_anim.curSrc != dynamicPreviewUrl) {
                msv_anim.reset()
                with(msv_anim) {
                    clearsAfterStop = true
                    visibility = View.VISIBLE
                    loops = 1
                    setSrc(dynamicPreviewUrl)
                }
            }
        } else {
            iv_store.visibility = View.GONE
        }
        // Tapping the animation clears and hides it at once. The listener is set whether or not
        // the id was found.
        msv_anim.setOnClickListener(object : ClickEventListener {
            override fun onClickEvent(v: View?) {
                msv_anim.clear()
                msv_anim.visibility = View.GONE
            }
        })
    }

    fun showCard(id: String) {
        // An id missing from DressCache returns early and leaves the current card unchanged.
        val storeDressSStore =
            DressCache.dressMap[id] ?: return
        // Prefers the dynamic preview and falls back to the static preview when the dynamic one is
        // empty. The card reloads only when that URL differs from the current source, and it stays
        // non-clickable.
        val url = storeDressSStore.dynamicPreviewUrl.takeIf { it.isNotEmpty() }
            ?: storeDressSStore.previewUrl
        if (msv_card.curSrc != url) {
            msv_card.reset()
            msv_card.visibility = View.VISIBLE
            msv_card.isClickable = false
            msv_card.setSrc(url)
        }
    }

    private fun showCharacterTags(info: MeetUserShoowInfo) {
        // Rebuilds the row from scratch with one text view per comma-separated code. Codes that
        // are not integers fall back to 0 before toCharacter, and every tag gets the same normal
        // style.
        flex_about_me.removeAllViews()
        info.character!!.split(",").map {
            val code = try {
                it.toInt()
            } catch (e: Exception) {
                0
            }
            AppCompatTextView(this)
                .apply {
                    // 设置文本内容
                    text = code.toCharacter()
                    textSize = 12f
                    // 设置 Padding
                    setPaddingRes(
                        R.dimen.tag_spacing,
                        R.dimen.tag_padding_vertical,
                        R.dimen.tag_spacing,
                        R.dimen.tag_padding_vertical
                    )
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 设置 Margin
                        topMargin =
                            resources.getDimension(R.dimen.tag_spacing).toInt()
                        this.marginEnd =
                            resources.getDimension(R.dimen.tag_margin_end).toInt()
                    }
                    background = resources.getDrawable(R.drawable.bg_tag_normal)
                    setTextColor(Color.parseColor("#FFFF454C"))
                    setFontRes(R.font.line_regular)
                }
                .also {
                    // 将 AppCompatTextView 添加到 Flexbox 中
                    flex_about_me.addView(it)
                }
        }
    }
    private fun showInterestTags(info: MeetUserShoowInfo) {
        // Rebuilds the row with codes of 4000 and above. Except on the viewer's own profile, codes
        // the viewer also has move to the front in profile order: profile 4001,4005,4010 and
        // viewer 4010,4001 show 4001, 4010, 4005.
        flex_my_interests.removeAllViews()
        val commonInterest = arrayListOf<String>()
        val userInterest = ArrayList(info.interests!!.split(",").filter {
            it.toInt() >= 4000
        }.toMutableList())
        if ((UserProfile.instance.interests.isNotEmpty())
            && (UserProfile.instance.userId != info.userId)
        ) {
            val meInterest = ArrayList(
                UserProfile.instance.interests.split(",").filter {
                    it.toInt() >= 4000
                }
            )
            // 共同兴趣排在最前
            userInterest.forEach { t: String ->
                meInterest.forEach { e: String ->
                    if (t == e) {
                        commonInterest.add(t)
                    }
                }
            }
            userInterest.removeAll(commonInterest)
            userInterest.addAll(0, commonInterest)
        }
        userInterest.map {
            val code = try {
                it.toInt()
            } catch (e: Exception) {
                0
            }
            AppCompatTextView(this)
                .apply {
                    // 设置文本内容
                    text = code.toInterest()
                    textSize = 12f
                    // 设置 Padding
                    setPaddingRes(
                        R.dimen.tag_spacing,
                        R.dimen.tag_padding_vertical,
                        R.dimen.tag_spacing,
                        R.dimen.tag_padding_vertical
                    )
                    layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // 设置 Margin
                        topMargin =
                            resources.getDimension(R.dimen.tag_spacing).toInt()
                        this.marginEnd =
                            resources.getDimension(R.dimen.tag_margin_end).toInt()
                    }
                    // Shared interests use the common background and blue text; all others use the
                    // normal style from the character tags.
                    if (commonInterest.contains(it)) {
                        background = resources.getDrawable(R.drawable.bg_tag_common)
                        setTextColor(Color.parseColor("#FF5A7AF4"))
                    } else {
                        background = resources.getDrawable(R.drawable.bg_tag_normal)
                        setTextColor(Color.parseColor("#FFFF454C"))
                    }
                    setFontRes(R.font.line_regular)
                }
                .also {
                    // 将 AppCompatTextView 添加到 Flexbox 中
                    flex_my_interests.addView(it)
                }
        }
    }
}
