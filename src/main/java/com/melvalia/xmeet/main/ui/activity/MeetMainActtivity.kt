/*
 * The main tabbed screen: it builds a bottom TabLayout of three or four tabs (recommend, an
 * optional square tab, message, me) and switches between fragments by hiding and showing them in
 * the container R.id.i7. It also routes incoming intents (splash push extras, helper jumps, inner
 * jumps and deep-link codes) to tabs or other screens, and drives the ad presenter, the shared
 * moment video player, tab badges and the message-tab avatar. State is shared through the static
 * tab indices in the companion object, which initView sets from hasSquareTab. onCreate reads
 * hasSquareTab from the profile before super.onCreate runs. tabList maps each Tab to its index,
 * and bottomIndex records the tab in view, saved and restored across recreation.
 */
package com.melvalia.xmeet.main.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.AutoTransition
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.bean.MeetMomeent
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity
import com.melvalia.xmeet.de.FunNewDecoratiionActivity
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity
import com.melvalia.xmeet.edit.ui.LikeEditProfilleActivity
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity
import com.melvalia.xmeet.login.ui.LikeNewSkinLoginMMainActivity
import com.melvalia.xmeet.match.ui.FunNewSkinMatcchActivity
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity
import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import com.melvalia.xmeet.realauth.FunNewRealAuthReesultActivity
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity
import com.melvalia.xmeet.setting.LikeSettingAActivity
import com.melvalia.xmeet.setting.feedback.LikeNewFeedbacckActivity
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity
import com.melvalia.xmeet.squarenotification.FunNewMomentSquareeNotifyActivity
import com.melvalia.xmeet.sub.activity.FunNewSkinSubsGuuideActivity
import com.melvalia.xmeet.web.MeetWebViewAActivity
import com.google.android.material.tabs.TabLayout

import dev.meet.core.BuyDialog
import app.ads.launcher.AdPopupDialog
import app.moment.model.CommonViewHolder as ItemHolder
import app.ui.dialog3.CommonDialog
import app.ui.base.BasePresenter
import app.ui.base.MvpActivity
import app.ui.base.BasePresenterImpl as MvpPresenter
import dev.meet.core.base.util.LogUtil
import app.util.TimeSync
import dev.meet.core.base.util.logd
import dev.meet.core.base.util.resString
import dev.meet.core.base.util.runSafely
import app.call.CallSession as CallManager
import app.telrinex.TelriNexManager
import app.meet.ratedialog.TelriNexFragment
import app.chat.callback.ChatStarter
import dev.meet.core.common.link.BackgroundSync
import app.chat.util.DeepLinkRouter
import dev.meet.core.common.showToast
import dev.meet.core.common.toImageUrl
import dev.meet.core.common.trackEvent
import app.config2.FeatureRegistry
import decoration.ui.ExpiredDressDialog
import dev.meet.core.event.CheckAdsDialogEvent
import app.obf.core.util.ExpireDressEvent
import app.obf.core.util.ImConnectStatus
import dev.meet.core.event.MomentNotifyRedPointEvent
import dev.meet.core.event.ReLoginEvent
import app.bag.GiftPackAutoShower
import app.meet.match.view.MeetMainCallback as MainAdActions
import app.meet.match.view.AdView as MainAdView
import app.ui.meet.recommend.MainAdPresenter
import dev.meet.core.main.state.MessageTabState
import app.welvavan.HelperBannerNavigator as LinkJumper
import app.client.main.redeem.record.AuthEntrance
import app.ui.dialog2.TaskRewardDialog
import app.home.listeners.MeFragment
import app.home.listeners.ChatTabsFragment as MessageFragment
import app.home.listeners.MomentSquareFragment
import app.home.listeners.RecommendFragment
import app.dialog.manager.CounterDialogObserver
import app.dialog.manager.IdleNotificationCleaner
import dev.meet.core.main.ui.tasks.MainDialogEvents
import app.dialog.manager.OpenProfileRunnable
import dev.meet.core.main.ui.tasks.RecommendNewObserver
import app.dialog.manager.RefreshOffRunnable
import app.dialog.manager.RefreshOnRunnable
import app.dialog.manager.ReleaseRunnable
import app.dialog.manager.ReloadOffRunnable
import app.dialog.manager.ReloadOnRunnable
import app.dialog.manager.TaskRewardObserver
import app.dialog.manager.WrapperDialogObserver
import app.telrinex.ui.SharedElementSnapshotCallback
import app.moment.comment.MomentCommentCounter as MomentNotifyCounter
import dev.meet.core.moment.upload.UploadMomentHelper
import app.pay.BuyController
import dev.meet.core.reward.task.TaskRewardCenter
import app.settings.UserSettings
import dev.meet.core.task.TaskCenterLauncher
import d.Ooo.OO.track.BaseTrackData
import dev.meet.core.user.ChatJumpRepository
import app.friend.ImManager
import app.friend.UserProfile
import kotlinx.coroutines.launch
import app.moment.filter.CachedVideoPlayer
import app.widget.provider.WidgetProvider
import app.res2.ViewIds
import app.common.view.CommonHelpers

import java.io.Serializable
import java.util.Date

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Implements MainAdView so the MainAdPresenter attached in initView can call showAd back on this
 * screen; the activity owns every tab fragment and the side panel, each created at most once and
 * then only hidden or shown.
 */
class MeetMainActtivity : MvpActivity(), MainAdView {
    companion object {
        /**
         * Static, so other code can read the current layout. initView sets it to 2 when the square
         * tab exists and to 1 otherwise; the initial 3 holds only until then.
         */
        @JvmField
        var messageTabIndex = 3
        /**
         * -1 means "no such tab": selectTab2, updateTabBadge and showFragment all return at once
         * for -1, so the value is harmless until initView sets it to 3 or 2.
         */
        @JvmField
        var meTabIndex = -1
        /**
         * Becomes -1 when the square tab is off, which turns every square-tab jump, badge update
         * and selection into a no-op.
         */
        @JvmField
        var squareTabIndex = 1

        /**
         * Marks the intent with "code_log_out"; when the intent reaches onNewIntent, that extra
         * alone sends the user to the login screen and finishes this activity before any other
         * extra is looked at.
         */
        @JvmStatic
        fun startForLogout(context: Context) {
            val intent = Intent(context, MeetMainActtivity::class.java)
            intent.putExtra("code_log_out", true)
            context.startActivity(intent)
        }

        // The names the session code (logout) and the chat screen open the main screen by.
        @JvmStatic
        fun startWithLogout(context: Context) = startForLogout(context)

        /**
         * A plain start with no extras, so neither handleSplashPush nor the jump branches in
         * onNewIntent find anything to act on.
         */
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, MeetMainActtivity::class.java))
        }
    }

    /**
     * Set to true only when initView receives a saved bundle; while it is true, trackTabShow does
     * not show the first-charge dialog on tab changes.
     */
    var restoredFromState = false
    /**
     * Holds the index of the tab in view. Only showFragment and the restore path in initView write
     * it, it is saved under "BOTTOM_INDEX", and onBackPressed and showFragment compare it with 2.
     */
    var bottomIndex = 0

    /**
     * The tab fragments stay null until they are created in initView or showFragment, or found
     * again by tag after recreation; the tags are the strings atc, atd, at_ and at9.
     */
    var recommendFragment: RecommendFragment? = null
    var squareFragment: MomentSquareFragment? = null

    var messageFragment: MessageFragment? = null
    var meFragment: MeFragment? = null

    /**
     * Added only by showSpeedDating under tag at8. Every showFragment call hides it, and
     * onBackPressed defers to its confirm dialog while it is visible and bottomIndex is 2.
     */
    var sideFragment: TelriNexFragment? = null
    /**
     * Overwritten in onCreate from the user profile before initView uses it to choose the tab
     * indices and whether to add the square tab.
     */
    var hasSquareTab = true

    /**
     * Maps each Tab object to its index. It is built in initView and read with !! by the tab
     * listener and updateTabAvatar, so it must exist before any tab event fires.
     */
    var tabList: HashMap<TabLayout.Tab, Int>? = null

    /**
     * Bound to the main looper, so the delayed runnables posted below run on the UI thread.
     */
    val uiHandler: Handler = Handler(Looper.getMainLooper())

    @JvmField
    var pendingTask : TaskRewardDialog? = null

    /**
     * The avatar on the message tab right now, or null when the plain icon is shown;
     * onTabUnselected leaves the icon alone while this is non-null.
     */
    var avatarSource: Any? = null

    /**
     * Local record of whether the bar is on screen; showTabBar only re-enables the tabs and slides
     * the bar back while this is false.
     */
    var tabBarShown = true

    /**
     * Shows the popup only while the activity is alive and the synced clock lies strictly between
     * start_time and end_time; both bounds are exclusive, so with start 1000 and end 2000, a now
     * of 1000 or 2000 shows nothing.
     */
    override fun showAd(res: FunAdsRessponse) {
        if(!isDestroyed && TimeSync.getInstance().now()>res.start_time && TimeSync.getInstance().now()<res.end_time){
            val dialog = AdPopupDialog(this,res)
            // Links tapped in the popup go through LinkJumper.handleLink with this activity as
            // context and a null third argument.
            dialog.onLinkClick = { link: String ->
                LinkJumper.handleLink(this, link, null)
            }
            dialog.show()
        }
    }


    /**
     * Returns a MainAdPresenter for the base class; initView then builds another MainAdPresenter,
     * assigns it to presenter and attaches this view to it.
     */
    override fun createPresenter(): BasePresenter<*> {
        return MainAdPresenter()
    }

    /**
     * Called with the launch intent from initOther and with each new intent from onNewIntent.
     * Nothing happens unless both FROM_SPLASH_PUSH and FROM_SPLASH_PUSH_JUMP are present. After
     * the jump is dispatched, the push-click tracking at the end runs unless a branch returned
     * early.
     */
    private fun handleSplashPush(intent: Intent?) {
        if (intent == null) {
            return
        }
        if (!intent.hasExtra("FROM_SPLASH_PUSH") || !intent.hasExtra("FROM_SPLASH_PUSH_JUMP")) {
            return
        }
        // hasExtra only proves the key exists; a non-String value yields null here, which skips
        // the dispatch but still reaches the tracking below.
        val jump = intent.getStringExtra("FROM_SPLASH_PUSH_JUMP")
        if (jump != null) {
            when (jump) {
                "jump_me_tab" -> {
                    selectTab2(meTabIndex)
                }
                "jump_match_pageshow" -> {
                    startActivity(Intent(this@MeetMainActtivity, FunNewSkinMatcchActivity::class.java))
                }
                "JUMP_MOMENT_NOTIFY" -> {
                    // Guarded because selecting the tab already in view makes TabLayout call
                    // onTabReselected, which would scroll the square list to the top.
                    if (bottomIndex != squareTabIndex) {
                        selectTab2(squareTabIndex)
                    }
                    startActivity(Intent(this@MeetMainActtivity, FunNewMomentSquareeNotifyActivity::class.java))
                }
                "JUMP_RECHARGE" -> {
                    BuyController.INSTANCE.showGemsDialog(this@MeetMainActtivity,"")
                }
                "JUMP_MESSAGE_TAB" -> {
                    selectTab2(messageTabIndex)
                    // Delayed by 300 ms so that the asynchronous commit made by showFragment for
                    // the new tab has had time to run before the runnable acts.
                    uiHandler.postDelayed(RefreshOffRunnable.instance, 300)
                }
                "JUMP_CHAT" -> {
                    // Clears any avatar on the message tab back to its icon before the chat screen
                    // opens.
                    updateTabAvatar(null)
                    // A missing user id, name or face extra becomes an empty string instead of
                    // null, so openChat always receives non-null Strings.
                    val userId = intent.getStringExtra("JUMP_CHAT_USER_ID") ?: ""
                    val nickname = intent.getStringExtra("JUMP_CHAT_USERNAME") ?: ""
                    val face = intent.getStringExtra("JUMP_CHAT_USER_FACE") ?: ""
                    ChatStarter.INSTANCE.openChat(this@MeetMainActtivity, userId, "FROM_MESSAGE", face, nickname, 1111, false, true)
                }
                "JUMP_DETAIL" -> {
                    // A missing JUMP_DETAIL_USER_ID extra is passed on as 0.
                    FunNewSkinUserProofileActivity.launch(this@MeetMainActtivity, 13, animIdFromPush = intent.getIntExtra("JUMP_DETAIL_USER_ID", 0))
                }
                "jump_chat_likeyou" -> {
                    selectTab2(messageTabIndex)
                    uiHandler.postDelayed(RefreshOnRunnable.instance, 300)
                }
                "jump_me_auth" -> {
                    // Only the status values 0, 2 and 1 lead anywhere: 0 opens the intro, 2 opens
                    // the result screen, 1 shows a toast, and any other value does nothing.
                    if (UserProfile.getInstance().realAuthStatus() == 0) {
                        startActivity(Intent(this@MeetMainActtivity, LikeNewSkinRealAuthhIntroActivity::class.java))
                    } else if (UserProfile.getInstance().realAuthStatus() == 2) {
                        startActivity(Intent(this@MeetMainActtivity, FunNewRealAuthReesultActivity::class.java))
                    } else if (UserProfile.getInstance().realAuthStatus() == 1) {
                        showToast(R.string.e8)
                    }
                }
                "me_edit" -> {
                    val intent = Intent(this@MeetMainActtivity, LikeEditProfilleActivity::class.java)
                    startActivity(intent)
                }
                "jump_me_setting" -> {
                    startActivity(Intent(this@MeetMainActtivity, LikeSettingAActivity::class.java))
                }
                "me_setting_feedback" -> {
                    startActivity(Intent(this@MeetMainActtivity, LikeNewFeedbacckActivity::class.java))
                }
                "jump_me_wallet" -> {
                    // Without the entrance the push tracking below is skipped as well
                    if(!FeatureRegistry.isShow937Entrance()){
                        return
                    }
                    AuthEntrance.INSTANCE.openEntrance(this@MeetMainActtivity,"")
                }
                "jump_quick_video" -> showSpeedDating()
                "JUMP_BY_CODE" -> {
                    // A missing JUMP_CODE does nothing; otherwise DeepLinkRouter.route decides
                    // which callback below receives the code.
                    val data = intent.getStringExtra("JUMP_CODE")
                    data?.let {
                        DeepLinkRouter.route(
                            it,
                            0L,
                            object : DeepLinkRouter.DeepLinkCallback {
                                override fun onUnhandled(url: String) {
                                    // startsWith("http") also matches "https", so both kinds of
                                    // web link open in the in-app web view and any other scheme is
                                    // dropped.
                                    if (url.startsWith("http")) {
                                        MeetWebViewAActivity.start(this@MeetMainActtivity, url, "")
                                    }
                                }

                                override fun onChatTab() {
                                    selectTab2(messageTabIndex)
                                }

                                override fun onMedalSetPage() {
                                    FunNewDecoratiionActivity.start(this@MeetMainActtivity, "code")
                                }

                                // Opens this app's own details page, pinned to the Play Store app
                                // by package; if that app is missing, startActivity throws and the
                                // exception is only printed.
                                override fun onAppStore() {
                                    val context: Context = this@MeetMainActtivity
                                    try {
                                        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                                        val intent = Intent(Intent.ACTION_VIEW, uri)
                                        intent.setPackage("com.android.vending")
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        context.startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun onVideoCoverSet() {
                                    FunNewQuickVideoCCoverActivity.start(this@MeetMainActtivity)
                                }

                                override fun onInvite() {
                                    MeetNewSkinInviiteActivity.launch(this@MeetMainActtivity)
                                }

                                override fun onMeSetting() {
                                    startActivity(Intent(this@MeetMainActtivity, LikeSettingAActivity::class.java))
                                }

                                override fun onMatch() {
                                    startActivity(Intent(this@MeetMainActtivity,FunNewSkinMatcchActivity::class.java))
                                }

                                override fun onEncodedPrefixLink(payPalId: String) {
                                    FunNewSkinMyRedeemmResultActivity.start(this@MeetMainActtivity, payPalId.toInt(), false)
                                }

                                override fun onQVideo() {
                                    // No speed dating during an ongoing call: a toast explains and
                                    // the method returns.
                                    if (CallManager.getInstance().isCalling) {
                                        Toast.makeText(this@MeetMainActtivity, resString(R.string.ade), Toast.LENGTH_SHORT).show()
                                        return
                                    }
                                    val context: Context = this@MeetMainActtivity
                                    val connectivityManager = context.applicationContext
                                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                    val activeNetworkInfo = connectivityManager.activeNetworkInfo
                                    // Speed dating opens only when a network is active and
                                    // available and the IM session is logged in; otherwise nothing
                                    // happens and no message is shown.
                                    if (activeNetworkInfo != null && activeNetworkInfo.isAvailable && ImManager.getInstance().isImLoggedIn()) {
                                        LikeNewSkinSpeedDaatingActivity.start(this@MeetMainActtivity)
                                    }
                                }

                                override fun onOfficialMoment(momentId: String) {
                                    // The square tab is selected even when the id is not a number;
                                    // toLongOrNull then gives null and no detail screen opens.
                                    selectTab2(squareTabIndex)
                                    momentId.toLongOrNull()?.let { momentIdLong ->
                                        LikeNewMomentSquareeDetailActivity.start(
                                            this@MeetMainActtivity,
                                            null,
                                            momentIdLong ,
                                            true,
                                            7,
                                            false,
                                            null,
                                            null
                                        )
                                    }
                                }

                                override fun onGLink(url: String) {

                                }

                                override fun onSubscriptionGuideV136() {
                                    // Shows only a toast; no subscription guide is opened from
                                    // this route.
                                    Toast.makeText(this@MeetMainActtivity, getString(R.string.k9), Toast.LENGTH_SHORT).show()
                                }

                                override fun onMeWallet() {
                                    // Same gate as the push branch: nothing opens unless
                                    // FeatureRegistry.isShow937Entrance() is true.
                                    if(!FeatureRegistry.isShow937Entrance()){
                                        return
                                    }
                                    AuthEntrance.INSTANCE.openEntrance(this@MeetMainActtivity,"")
                                }

                                override fun onMeEdit() {
                                    val intent = Intent(this@MeetMainActtivity, LikeEditProfilleActivity::class.java)
                                    startActivity(intent)
                                }

                                override fun onTopicMoment(topicId: Int) {
                                    FunNewSkinMomentSquaareTopicActivity.start(this@MeetMainActtivity, topicId)
                                }

                                override fun onGiftPack(giftPackId: String) {
                                    GiftPackAutoShower.show(this@MeetMainActtivity, giftPackId)
                                }

                                override fun onSubscriptionGuide(timeSec: Int, skuId: Long) {
                                    // Subscribed users never get the guide; for others the time
                                    // and sku are handed to shouldShowSubsGuide.
                                    if (!UserProfile.getInstance().isSubscribed()) {
                                        FunNewSkinSubsGuuideActivity.shouldShowSubsGuide(timeSec, skuId)
                                    }
                                }

                                override fun onDetailPage(uid: Int) {
                                    FunNewSkinUserProofileActivity.launch(this@MeetMainActtivity, 13, animIdFromPush = uid)
                                }

                                override fun onStarApply() {
                                    MeetNewSkinStarSiignUpActivity.start(this@MeetMainActtivity)
                                }

                                override fun onMeVerification() {
                                    // Same three-way status split as the jump_me_auth push branch;
                                    // unknown status values are ignored.
                                    if(UserProfile.getInstance().realAuthStatus() == 0){
                                        val intent = Intent(this@MeetMainActtivity, LikeNewSkinRealAuthhIntroActivity::class.java)
                                        startActivity(intent)
                                    }else  if(UserProfile.getInstance().realAuthStatus() == 2){
                                        val intent = Intent(this@MeetMainActtivity, FunNewRealAuthReesultActivity::class.java)
                                        startActivity(intent)
                                    }else if(UserProfile.getInstance().realAuthStatus() == 1){
                                        showToast(R.string.e8)
                                    }
                                }

                                override fun onMomentDetail(momentId: String) {
                                    selectTab2(squareTabIndex)
                                    // The same as onOfficialMoment except that the fourth argument
                                    // passed to the detail screen is false instead of true.
                                    momentId.toLongOrNull()?.let { momentIdLong ->
                                        LikeNewMomentSquareeDetailActivity.start(
                                            this@MeetMainActtivity,
                                            null,
                                            momentIdLong ,
                                            false,
                                            7,
                                            false,
                                            null,
                                            null
                                        )
                                    }
                                }

                                override fun onDressStore() {
                                    LikeNewDecorationSStoreActivity.start(this@MeetMainActtivity, "code")
                                }

                                override fun onPayPage() {
                                    LikeGetGemsAActivity.start(this@MeetMainActtivity, false)
                                }

                                override fun onReferral() {
                                    // Selects the first tab, which is always the recommend tab.
                                    selectTab2(0)
                                }

                                override fun onPurchasePacks() {
                                    FunNewSkinStayBuyDDialogActivity.startIfAllowed()
                                }

                                override fun onChatLikeYou() {
                                    selectTab2(messageTabIndex)
                                    // The same 300 ms RefreshOnRunnable post that the
                                    // jump_chat_likeyou push branch uses.
                                    uiHandler.postDelayed(RefreshOnRunnable.instance, 300)
                                }

                                override fun onMomentTab() {
                                    selectTab2(squareTabIndex)
                                }

                                override fun onPostMoment() {
                                    selectTab2(squareTabIndex)
                                    // While an upload is already running, a toast appears instead
                                    // of a second composer.
                                    if (!UploadMomentHelper.getInstance().isUploading) {
                                        MeetNewSkinSendMoomentActivity.start(this@MeetMainActtivity, "FROM_TASK")
                                    } else {
                                        Toast.makeText(this@MeetMainActtivity, getString(R.string.a_m), Toast.LENGTH_SHORT).show()
                                    }
                                }

                                override fun onFeedback() {
                                    startActivity(Intent(this@MeetMainActtivity, LikeNewFeedbacckActivity::class.java))
                                }

                                override fun onMeTab() {
                                    // Opens the task center at 0 instead of selecting the me tab.
                                    TaskCenterLauncher.open(this@MeetMainActtivity, 0)
                                }

                                override fun onChatGroup() {
                                }

                                override fun onSubscription() {
                                }

                                override fun onChristmasSubscription() {
                                }

                                override fun onBindEmail() {
                                }

                            }
                        )
                    }
                }
            }
        }
        // Push-click tracking: an "event" of "5" is logged with entrance "1", "message" with
        // entrance "4", and any other value logs nothing; malformed JSON is swallowed.
        val pushExtraString = intent.getStringExtra("PUSH_EXTRA")
        if (pushExtraString != null) {
            try {
                val pushExtraJson = JSONObject(pushExtraString)
                val pushType = pushExtraJson.optString("event")
                if (pushType == "5") {
                    val tarckPushEntity = BaseTrackData()
                    tarckPushEntity.operateCode = "c000_push_click"
                    tarckPushEntity.entrance = "1"
                    tarckPushEntity.tab = UserProfile.getInstance().uid().toString()
                    trackEvent(tarckPushEntity)
                } else if (pushType == "message") {
                    val tarckPushEntity = BaseTrackData()
                    tarckPushEntity.operateCode = "c000_push_click"
                    tarckPushEntity.entrance = "4"
                    tarckPushEntity.tab = UserProfile.getInstance().uid().toString()
                    trackEvent(tarckPushEntity)
                }
            } catch (exception: Exception) {
            }
        }
        // Logged on every pass that gets this far, even when PUSH_CONTENT_ID is absent and
        // statisticsObj is therefore null.
        val id = intent.getStringExtra("PUSH_CONTENT_ID")
        val tarckPushEntity = BaseTrackData()
        tarckPushEntity.operateCode = "c000_push_ns_cc"
        tarckPushEntity.statisticsObj = id
        trackEvent(tarckPushEntity)
    }

    /**
     * Takes a tab index. Index and tab position are the same number, because initView adds the
     * tabs in index order: 0,1,2,3 with the square tab, 0,1,2 without it. The selection reaches
     * tabSelectionListener, which calls showFragment.
     */
    fun selectTab2(index: Int) {
        if(index==-1)return
        val tabLayout = findViewById<TabLayout>(ViewIds.tab_layout)
        tabLayout.selectTab(tabLayout.getTabAt(index))
    }

    /**
     * A non-null avatar is ignored while the message tab is selected, and also while another avatar is
     * already set, so the first avatar stays until null clears it. Null restores the icon that
     * matches the tab's selected state. A String is turned into an image URL with toImageUrl; any
     * other value is passed to Glide as-is.
     */
    fun updateTabAvatar(avatar: Any?) {
        if(bottomIndex == messageTabIndex && avatar!= null)return
        if (avatar != null && avatarSource != null) return
        avatarSource = avatar
        val tabList = tabList
        // Finds the tab whose index equals messageTabIndex; if none matches, key is null and every
        // later step falls through the null-safe calls.
        val find = tabList!!.filterValues { it == messageTabIndex }.keys
        val key = ArrayList(find).getOrNull(0)

        if (avatarSource == null) {
            val avator: ImageView? = key?.customView?.findViewById(R.id.s_)
            val icon: ImageView? = key?.customView?.findViewById(android.R.id.icon)
            avator?.visibility = View.GONE
            icon?.visibility = View.VISIBLE
            if (bottomIndex == messageTabIndex) {
                key?.setIcon(R.drawable.ary)
            } else {
                key?.setIcon(R.drawable.arz)
            }
            return
        }

        // Looks up the tab by position instead of through tabList; it is the same tab because
        // position and index match.
        val tab = findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(messageTabIndex)
        val tabIcon =
            tab?.customView?.findViewById<ImageView>(android.R.id.icon)
        val avator =
            tab?.customView?.findViewById<ImageView>(R.id.s_)


        // Glide loads into a SimpleTarget, so the avatar view replaces the icon only once the
        // image is ready; if the load fails, the icon stays. Strings first pass through
        // toImageUrl.
        avator?.let {
            if(avatar !is String){
                Glide.with(this@MeetMainActtivity).load(avatar)
                    .circleCrop()
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            avator.setImageDrawable(resource)
                            tabIcon?.visibility = View.GONE
                            avator.visibility = View.VISIBLE
                        }
                    })
            }else{
                Glide.with(this@MeetMainActtivity).load(
                    toImageUrl(avatar)
                )
                    .circleCrop()
                    .into(object : SimpleTarget<Drawable>() {
                        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                            avator.setImageDrawable(resource)
                            tabIcon?.visibility = View.GONE
                            avator.visibility = View.VISIBLE
                        }
                    })

            }

        }
    }

    /**
     * Badge rules for TextView at5 in the tab's custom view: 0 or below hides it, 1..99 shows the
     * number, and 100 or more shows "99+". For example 7 shows "7" and 150 shows "99+". An index
     * of -1 is ignored.
     */
    fun updateTabBadge(number: Int, index: Int) {
        if(index==-1)return
        val tab =
            findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(index)

        if (number < 0) {
            tab?.customView?.findViewById<TextView>(R.id.at5)?.visibility = View.GONE
        } else if (number == 0) {
            tab?.customView?.findViewById<TextView>(R.id.at5)?.visibility = View.GONE
        } else if (number in 1..99) {
            tab?.customView?.findViewById<TextView>(R.id.at5)?.visibility = View.VISIBLE
            tab?.customView?.findViewById<TextView>(R.id.at5)?.text = "$number"
        } else {
            tab?.customView?.findViewById<TextView>(R.id.at5)?.visibility = View.VISIBLE
            tab?.customView?.findViewById<TextView>(R.id.at5)?.text = "99+"
        }
    }

    /**
     * Hides all five fragments and clears their userVisibleHint, then creates the target fragment
     * if needed and shows it, all in one transaction. Any index that no branch matches leaves
     * every fragment hidden.
     */
    fun showFragment(currentTab: Int) {
        if (currentTab == -1) return
        val ft = supportFragmentManager.beginTransaction()
        recommendFragment?.let {
            ft.hide(it)
            it.userVisibleHint = false
        }
        squareFragment?.let {
            ft.hide(it)
            it.userVisibleHint = false
        }
        messageFragment?.let {
            ft.hide(it)
            it.userVisibleHint = false
        }
        meFragment?.let {
            ft.hide(it)
            it.userVisibleHint = false
        }
        sideFragment?.let {
            ft.hide(it)
            it.userVisibleHint = false
        }
        // bottomIndex changes before the when below picks a branch, so later readers see the new
        // tab even if adding the fragment throws.
        bottomIndex = currentTab
        // The tab bar is brought back for every index except 2.
        if(bottomIndex != 2){
            showTabBar()
        }

        try {
            when {
                // The early return for -1 means this branch is never reached with squareTabIndex
                // at -1 when the square tab is off.
                bottomIndex == squareTabIndex -> {
                    if (squareFragment == null) {
                        squareFragment = MomentSquareFragment()
                        // Adding with a fixed tag lets initView find this fragment again after
                        // recreation instead of creating a duplicate.
                        ft.add(
                            R.id.i7,
                            squareFragment!!,
                            getString(R.string.atd)
                        )
                    }
                    ft.show(squareFragment!!)
                    squareFragment!!.userVisibleHint = true
                }
                bottomIndex == 0 -> {
                    if (recommendFragment == null) {
                        recommendFragment = RecommendFragment()
                        ft.add(
                            R.id.i7,
                            recommendFragment!!,
                            getString(R.string.atc)
                        )
                    }
                    ft.show(recommendFragment!!)
                    recommendFragment!!.userVisibleHint = true
                }
                bottomIndex == messageTabIndex -> {
                    if (messageFragment == null) {
                        messageFragment = MessageFragment()
                        ft.add(
                            R.id.i7,
                            messageFragment!!,
                            getString(R.string.at_)
                        )
                    }
                    ft.show(messageFragment!!)
                    messageFragment!!.userVisibleHint = true
                }
                bottomIndex == meTabIndex -> {
                    if (meFragment == null) {
                        meFragment = MeFragment()
                        ft.add(
                            R.id.i7,
                            meFragment!!,
                            getString(R.string.at9)
                        )
                    }
                    ft.show(meFragment!!)
                    meFragment!!.userVisibleHint = true
                }
            }
        } catch (exception: Exception) {
        }
        // commit() runs asynchronously and throws if the activity state is already saved, unlike
        // the commitAllowingStateLoss used by showSpeedDating.
        ft.commit()
    }

    /** Shows the speed-dating panel (TelriNexFragment, the side fragment) over the tabs, made on first use. */
    fun showSpeedDating() {
        // Does not hide the tab fragments or change bottomIndex; the panel is simply shown over
        // them in the same container.
        val ft = supportFragmentManager.beginTransaction()
        val side = sideFragment ?: TelriNexFragment().also {
            sideFragment = it
            // Tag at8 is the one initView looks up to recover the panel after recreation.
            ft.add(R.id.i7, it, getString(R.string.at8))
        }
        ft.show(side).commitAllowingStateLoss()
    }

    /**
     * The shared TelriNexManager flag is the first guard: once it is set, nothing here runs
     * again. The local tabBarShown flag decides whether the bar has to be re-enabled and slid
     * back.
     */
    fun showTabBar() {
        if (TelriNexManager.getInstance().isTabBarShown) {
            return
        }
        // The shared flag is set before the local check, so a later call returns early even if
        // this one did not need to move the bar.
        TelriNexManager.getInstance().isTabBarShown = true
        if (!tabBarShown) {
            val tabLayout = findViewById<TabLayout>(ViewIds.tab_layout)
            for (i in 0 until tabLayout.tabCount) {
                tabLayout.getTabAt(i)?.view?.isEnabled = true
            }
            // Slides the bar so that its top sits at the container height minus the bar height,
            // which puts it against the bottom edge; for a 2000 px container and a 150 px bar, y
            // is 1850.
            tabLayout.animate()
                .y(findViewById<FrameLayout>(ViewIds.container).height.toFloat() - tabLayout.height)
                .start()
        }
        tabBarShown = true
    }


    /**
     * Both observers are tied to this activity's lifecycle, so they stop receiving values once it
     * is destroyed.
     */
    override fun initData() {
        UserSettings.getInstance().refreshSettings()
        ChatJumpRepository.getInstance().jumpChatInfo.observe(this, RecommendNewObserver(this))
        MainDialogEvents.showDialog.observe(this, WrapperDialogObserver(this))
    }

    override fun initOther() {
        super.initOther()
        // The launch intent gets the same splash-push routing and tracking as the intents that
        // later reach onNewIntent.
        handleSplashPush(intent)
        // onNewIntent adds the same IdleNotificationCleaner instance again on each new intent.
        Looper.myQueue().addIdleHandler(IdleNotificationCleaner.instance)
        BackgroundSync.startSync()
        app.image.DecorationCache.update()
        // A woman's greetings go out for her (autoGreet: at most one round in 30 minutes).
        if (UserProfile.getInstance().gender == 1) kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) { app.chat.util.autoGreet() }
    }

    override fun getLayoutId(): Int {
        return R.layout.bv
    }

    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter built here replaces the one from createPresenter and is attached to this
        // view before any tab code runs.
        val mainAdPresenter: MvpPresenter<MainAdView, *> = MainAdPresenter()
        presenter = mainAdPresenter
        mainAdPresenter.attachView(this@MeetMainActtivity)
        // Fixes the index layout for the whole session: with the square tab, recommend 0, square
        // 1, message 2, me 3; without it, recommend 0, square -1, message 1, me 2.
        if(hasSquareTab){
            squareTabIndex = 1
            messageTabIndex = 2
            meTabIndex = 3
        }else{
            squareTabIndex = -1
            messageTabIndex = 1
            meTabIndex = 2
        }
        // After recreation, bottomIndex comes from the bundle (0 if the key is missing) and each
        // fragment the FragmentManager restored is found again by tag rather than created anew.
        if (savedInstanceState != null) {
            restoredFromState = true
            bottomIndex = savedInstanceState.getInt("BOTTOM_INDEX")
            val messageTag = supportFragmentManager.findFragmentByTag(getString(R.string.at_))
            if (messageTag != null) {
                messageFragment = messageTag as MessageFragment
            }
            val recommendTag = supportFragmentManager.findFragmentByTag(getString(R.string.atc))
            if (recommendTag != null) {
                recommendFragment = recommendTag as RecommendFragment
            }
            // The square fragment is looked up only when the tab exists, so a leftover square
            // fragment is left untracked when the feature is off.
            if (hasSquareTab) {
                val squareTag = supportFragmentManager.findFragmentByTag(getString(R.string.atd))
                if (squareTag != null) {
                    squareFragment = squareTag as MomentSquareFragment
                }
            }
            val meTag = supportFragmentManager.findFragmentByTag(getString(R.string.at9))
            if (meTag != null) {
                meFragment = meTag as MeFragment
            }
            val sideTag = supportFragmentManager.findFragmentByTag(getString(R.string.at8))
            if (sideTag != null) {
                sideFragment = sideTag as TelriNexFragment
            }
        }

        // A fresh map on every initView, since the Tab objects below are new each time.
        tabList = HashMap()

        val tabLayout = findViewById<TabLayout>(ViewIds.tab_layout)
        // The first tab added becomes the selected one; because the listener is attached only
        // after all tabs are added, that selection sends no callback.
        var tab = tabLayout.newTab()
        tab.setIcon(R.drawable.as1)
        tabList!![tab] = 0
        tabLayout.addTab(tab)
        if (hasSquareTab) {
            tab = tabLayout.newTab()
            tab.setIcon(R.drawable.as5)
            tabList!![tab] = squareTabIndex
            tabLayout.addTab(tab)
        }
        tab = tabLayout.newTab()
        tab.setIcon(R.drawable.arz)
        tabList!![tab] = messageTabIndex
        tabLayout.addTab(tab)
        tab = tabLayout.newTab()
        tab.setIcon(R.drawable.arx)
        tabList!![tab] = meTabIndex
        tabLayout.addTab(tab)

        tabLayout.addOnTabSelectedListener(tabSelectionListener)

        // Each tab gets the custom view from layout mq. TabLayout puts a tab's icon into
        // android.R.id.icon inside a custom view, and the avatar (s_) and badge (at5) views that
        // other methods look up live there too.
        for (i in 0 until tabLayout.tabCount) {
            val customTab =
                findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(i)
            customTab?.setCustomView(R.layout.mq)
        }

        // Fresh start only: the first transaction adds the recommend fragment. By the second,
        // recommendFragment is already set, so only the message and me fragments are added,
        // hidden. The square fragment waits for showFragment.
        if (savedInstanceState == null) {


            var ft = supportFragmentManager.beginTransaction()
            if (recommendFragment == null) {
                recommendFragment = RecommendFragment()
                ft.add(R.id.i7, recommendFragment!!, getString(R.string.atc))
            }

            ft.commit()

            ft = supportFragmentManager.beginTransaction()
            if (recommendFragment == null) {
                recommendFragment = RecommendFragment()
                ft.add(
                    R.id.i7,
                    recommendFragment!!,
                    getString(R.string.atd)
                )
                ft.hide(recommendFragment!!)
            }

            if (messageFragment == null) {
                messageFragment = MessageFragment()
                ft.add(
                    R.id.i7,
                    messageFragment!!,
                    getString(R.string.at_)
                )
                ft.hide(messageFragment!!)
            }

            if (meFragment == null) {
                meFragment = MeFragment()
                ft.add(
                    R.id.i7,
                    meFragment!!,
                    getString(R.string.at9)
                )
                ft.hide(meFragment!!)
            }
            ft.commit()
        }

        // Shows the tab from the bundle, or tab 0 on a fresh start.
        showFragment(bottomIndex)
        val mTabLayout = findViewById<TabLayout>(ViewIds.tab_layout)
        // On a fresh start tab 0 is already selected, so this goes to onTabReselected and
        // refreshes the recommend list instead of calling onTabSelected.
        mTabLayout.selectTab(mTabLayout.getTabAt(bottomIndex))

        uiHandler.postDelayed(ReloadOffRunnable.instance, 500)


        // The rate guide is posted only if every check passes: not shown before, a first trigger
        // recorded, fewer than 3 showings, and at least 14 days (1,209,600,000 ms) since the first
        // trigger. For example, first triggered 15 days ago with 2 showings, it is posted; at 10
        // days, it is skipped.
        val o4 = BuyDialog
        o4.showRateGuide.observe(this, CounterDialogObserver(this))
        TaskRewardCenter.rewardEvent.observe(this, TaskRewardObserver(this))
        app.push.broadcast.BroadcastManager.normalGiftLiveData.observe(this, app.dialog.manager.GiftAnimObserver(this))

        if (o4.hasShown) {
            o4.logd(BuyDialog.TAG, "已经展示过了，不再展示")
        } else if (o4.firstTriggerTime() == 0L) {
            o4.logd(BuyDialog.TAG, "从来没有触发过，不再展示")
        } else if (o4.showCount() >= 3) {
            o4.logd(BuyDialog.TAG, "展示次数超过3次，不再展示")
        } else if (o4.firstTriggerTime() != 0L && TimeSync.getInstance().now() - o4.firstTriggerTime() < 14L * 24 * 60 * 60 * 1000) {
            o4.logd(BuyDialog.TAG, "间隔时间没有超过14天，不再展示")
        } else {
            o4.logd(BuyDialog.TAG, "展示评分引导Times")
            // postValue hands the flag to the CounterDialogObserver registered above, which acts
            // on it.
            o4.showRateGuide.postValue(true)
        }

        // Set to false again in onDestroy, so it is true only while this activity exists.
        WidgetProvider.getInstance().isMainAlive = true
        uiHandler.postDelayed(ReleaseRunnable.instance, 1000)
        // A user tapped on the widget (CURRENT_ITEM, FROM_PAGE) opens on top of the main screen.
        uiHandler.postDelayed(OpenProfileRunnable(this), 1000)

        // Puts the comment count on the square badge at start; without the square tab the index is
        // -1 and the call does nothing.
        updateTabBadge(MomentNotifyCounter.commentCount, squareTabIndex)
    }

    /**
     * Each callback looks the tab up in tabList. A tab missing from the map gives a null key and
     * matches no branch. Every selection runs showFragment and swaps in the tab's selected icon.
     */
    val tabSelectionListener: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let {
                val key = tabList!![it]
                when {
                    key == 0 -> {
                        tab.setIcon(R.drawable.as1)
                        showFragment(0)
                        trackTabShow()
                        recommendFragment!!.refreshPendingUpdate()
                    }
                    key == messageTabIndex -> {
                        val tabState = MessageTabState.getInstance()
                        // Only a pending action of 12 is cleared to -1 on entering the message
                        // tab; any other value is kept.
                        if (12 == tabState.pendingAction) {
                            tabState.pendingAction = -1
                        }
                        tab.setIcon(R.drawable.ary)
                        showFragment(messageTabIndex)
                        trackTabShow()
                        showTabBar()
                    }
                    key == squareTabIndex -> {
                        tab.setIcon(R.drawable.as4)
                        showFragment(squareTabIndex)
                        // The square tab logs two events, f000_my_tab_show and c000_post_tab_cc;
                        // the me tab below logs f000_my_tab_show as well.
                        val trackData = BaseTrackData()
                        trackData.operateCode = "f000_my_tab_show"
                        trackData.statisticsObj = CommonHelpers.userStatValue(UserProfile.Companion, 1)
                        trackEvent(trackData)
                        trackTabShow()
                        showTabBar()

                        val postTabEvent = BaseTrackData()
                        postTabEvent.operateCode = "c000_post_tab_cc"
                        postTabEvent.statisticsObj = CommonHelpers.userStatValue(UserProfile.Companion, 1)
                        trackEvent(postTabEvent)
                    }
                    key == meTabIndex -> {
                        tab.setIcon(R.drawable.arw)
                        showFragment(meTabIndex)
                        val trackData = BaseTrackData()
                        trackData.operateCode = "f000_my_tab_show"
                        trackData.statisticsObj = CommonHelpers.userStatValue(UserProfile.Companion, 1)
                        trackEvent(trackData)
                        trackTabShow()
                        showTabBar()
                    }
                }
            }
        }

        // Puts back the unselected icons. The message tab keeps its avatar if one is set, and
        // leaving that tab also hides the keyboard.
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let {
                val index = tabList!![it]
                when {
                    index == 0 -> {
                        it.setIcon(R.drawable.as2)
                    }
                    index == messageTabIndex -> {
                        if (avatarSource == null) {
                            it.setIcon(R.drawable.arz)
                        }

                        hideKeyboard()
                    }
                    index == meTabIndex -> {
                        it.setIcon(R.drawable.arx)
                    }
                    index == squareTabIndex -> {
                        it.setIcon(R.drawable.as5)
                    }
                }
            }
        }

        // Tapping the tab already in view refreshes recommend or scrolls the square or message
        // list to the top. Each action runs inside runSafely, and reselecting the me tab does
        // nothing.
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val index = tabList!![tab]
            when (index) {
                0 -> {
                    runSafely { recommendFragment?.refreshPendingUpdate() }
                }
                squareTabIndex -> {
                    runSafely { SquareScrollToTopAction(this@MeetMainActtivity)() }
                }
                messageTabIndex -> {
                    runSafely { MessageScrollToTopAction(this@MeetMainActtivity)() }
                }
            }
        }
    }

    /**
     * Called on every tab selection; the first-charge dialog with the TAB entrance appears only
     * while restoredFromState is false.
     */
    private fun trackTabShow(){
        if(!restoredFromState){
            BuyController.INSTANCE.showFirstChargeDialog(this@MeetMainActtivity,BuyController.EntranceType.TAB)
            restoredFromState = false
        }
    }

    /**
     * Only request code 100 is handled. It may show the new-user gift pack, and it checks in
     * order: first show, goods loaded, nothing bought, not yet shown today, the registration
     * window, and expiry. Any failed check logs a message and returns.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode){
            100 -> {
                if (FunNewSkinNewGifttPackActivity.isFirstShow){
                    val o4 = BuyController.INSTANCE
                    o4.logd("NewUserGiftPack", "触发新用户限时礼包展示")
                    val goodsList = o4.newUserGoods
                    if (goodsList.isNullOrEmpty()) {
                        o4.logd("NewUserGiftPack", "没有拉取到礼包内容不展示")
                        return
                    }

                    // Any non-zero value counts as already bought.
                    if (o4.hasNewUserBuyGroupOneTimeOffer != 0) {
                        o4.logd("NewUserGiftPack", "之前已经买过了不展示")
                        return
                    }

                    val willNewUserLayout = o4.lastNewUserShowBuyGroupTime

                    // 如果是当天已经触发过展示则不再展示
                    val now = TimeSync.getInstance().now()
                    val timeDate = Date(willNewUserLayout)
                    val nowDate = Date(now)
                    // Compares local calendar days, not a 24-hour span: last shown at 23:50 and
                    // now 00:10 the next day counts as a new day, so the check passes.
                    if (timeDate.year == nowDate.year && timeDate.month == nowDate.month && timeDate.date == nowDate.date) {
                        o4.logd("NewUserGiftPack", "当日已经展示过了")
                        return
                    }

                    /**
                     * 用户在帐号注册后 3 日内未触发新用户礼包，则不再弹出。
                     */
                    val userProfile = UserProfile.getInstance()
                    // 259200000 ms is 72 hours counted from registerTime().
                    if (!FunNewSkinNewGifttPackActivity.isFirstShow && TimeSync.getInstance().now() - userProfile.registerTime() > 259200000L) {
                        o4.logd("NewUserGiftPack", "用户在帐号注册后 3 日内未触发新用户礼包，则不再弹出")
                        return
                    }

                    if (TimeSync.getInstance().now() > FunNewSkinNewGifttPackActivity.getExpiryTime()) {
                        o4.logd("NewUserGiftPack", "活动到期了不展示")
                        return
                    }

                    val newTimeNow = TimeSync.getInstance().now()
                    // The show time is stored before launch, so another result on the same day
                    // stops at the calendar-day check.
                    o4.lastNewUserShowBuyGroupTime = newTimeNow
                    FunNewSkinNewGifttPackActivity.launch("1", "new-9")
                }
            }
        }
    }

    /**
     * When the side panel is visible on index 2, back opens the panel's confirm dialog. Otherwise
     * a confirm dialog appears, and only its OK button runs the real back press.
     */
    override fun onBackPressed() {
        if(bottomIndex == 2){
            val side = sideFragment
            if(side != null && side.isVisible){
                side.confirmDialog.show()
                return
            }
        }
        CommonDialog(this).apply {
            setTitleRes(R.string.ue)
            setMessageRes(R.string.ud)
            setOkTextRes(R.string.kw)
            okCallback = {
                super@MeetMainActtivity.onBackPressed()
            }
        }.show()
    }

    /**
     * Window features must be requested before any content view is added, or requestFeature
     * throws, so this comes before super.onCreate. hasSquareTab is read first so that initView can
     * use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        hasSquareTab = UserProfile.getInstance().isSquareEnabled()
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        val transition = AutoTransition()
        // One AutoTransition instance serves both the enter and exit shared-element animations.
        window.setSharedElementEnterTransition(transition)
        window.setSharedElementExitTransition(transition)
        window.setSharedElementsUseOverlay(true)
        setExitSharedElementCallback(SharedElementSnapshotCallback())
        super.onCreate(savedInstanceState)
    }

    /**
     * Clears the message-tab pending action and the widget's alive flag, and detaches the shared
     * video player so it no longer points at this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        MessageTabState.getInstance().pendingAction = -1
        WidgetProvider.getInstance().isMainAlive = false
        LogUtil.d("moment_video", StringBuilder("onDestroy 当前是否在广场：").append(CachedVideoPlayer.isInSquare).toString())
        CachedVideoPlayer.instance.detachPlayer()
    }

    override fun userEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImConnectStatus(imConnect: ImConnectStatus) {

    }

    /**
     * Any ReLoginEvent sends the user to the login screen and closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoLogin(reLogin: ReLoginEvent) {
        val intent = Intent(this@MeetMainActtivity, LikeNewSkinLoginMMainActivity::class.java)
        startActivity(intent)
        finish()
    }

    /**
     * Order matters: a logout extra returns before anything else runs. Then come helper jumps,
     * splash push, inner jumps, and finally the idle handler. The new intent is read from the
     * parameter, since getIntent() still returns the old one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null && intent.hasExtra("code_log_out")) {
            if (intent.hasExtra("code_log_out")) {
                val intentLive = Intent(this@MeetMainActtivity, LikeNewSkinLoginMMainActivity::class.java)
                startActivity(intentLive)
                finish()
            }
            return
        }
        // Helper jumps need both from_little_helper and from_little_helper_jump.
        if (intent != null && intent.hasExtra("from_little_helper") && intent.hasExtra("from_little_helper_jump")) {
            val jump = intent.getStringExtra("from_little_helper_jump")

            jump?.let {
                when (jump) {
                    "me_setting_feedback" -> {
                        startActivity(Intent(this@MeetMainActtivity, LikeNewFeedbacckActivity::class.java))
                    }
                    "jump_me_tab" -> {
                        selectTab2(meTabIndex)
                    }
                    "jump_chat_tab" -> {
                        selectTab2(messageTabIndex)
                    }
                    "JUMP_MESSAGE_TAB" -> {
                        selectTab2(messageTabIndex)
                    }
                    "JUMP_RECHARGE" -> {
                        BuyController.INSTANCE.showGemsDialog(this@MeetMainActtivity,"")
                    }
                    "jump_me_level" -> {
                    }
                    "jump_me_setting" -> {
                        startActivity(Intent(this@MeetMainActtivity, LikeSettingAActivity::class.java))
                    }
                    "jump_me_wallet" -> {
                        AuthEntrance.INSTANCE.openEntrance(this@MeetMainActtivity,"")
                    }
                    "jump_recommend_tab" -> {
                        selectTab2(0)
                        // Scrolls the recommend tab strip to its start and smoothly pages to item
                        // 0, looking the views up in the recommend fragment's own view.
                        recommendFragment!!.view!!.findViewById<HorizontalScrollView>(ViewIds.tab_scroll).fullScroll(View.FOCUS_LEFT)
                        recommendFragment!!.view!!.findViewById<ViewPager>(ViewIds.vp_recommend).setCurrentItem(0,true)
                    }
                    "jump_invite" -> {
                        startActivity(Intent(this@MeetMainActtivity, MeetNewSkinInviiteActivity::class.java))
                    }
                    "jump_quick_video" -> showSpeedDating()
                    "jump_me_auth" -> {
                        if (UserProfile.getInstance().realAuthStatus() == 0) {
                            startActivity(Intent(this@MeetMainActtivity, LikeNewSkinRealAuthhIntroActivity::class.java))
                        } else if (UserProfile.getInstance().realAuthStatus() == 2) {
                            startActivity(Intent(this@MeetMainActtivity, FunNewRealAuthReesultActivity::class.java))
                        } else if (UserProfile.getInstance().realAuthStatus() == 1) {
                            showToast(R.string.e8)
                        }
                    }
                    "me_edit" -> {
                        startActivity(Intent(this@MeetMainActtivity, LikeEditProfilleActivity::class.java))
                    }
                    "JUMP_CHAT_ROOM" -> {
                    }
                    "JUMP_MOMENT" -> {
                        if (bottomIndex != squareTabIndex) {
                            selectTab2(squareTabIndex)
                        }
                        // The official id wins when it is non-empty; otherwise JUMP_MOMENT_ID is
                        // used. For example, an empty official id and "42" give id 42 with
                        // official false, and a non-numeric id throws inside the try, so nothing
                        // opens.
                        var momentId = intent.getStringExtra("JUMP_OFFICIAL_MOMENT_ID")
                        val official = !momentId.isNullOrEmpty()
                        if (!official) {
                            momentId = intent.getStringExtra("JUMP_MOMENT_ID")
                        }

                        momentId?.let {
                            try {
                                val id = momentId!!.toLong()
                                val intent = Intent(this@MeetMainActtivity, LikeNewMomentSquareeDetailActivity::class.java)
                                // The cast picks the putExtra(String, Serializable) overload; a
                                // bare null could match several overloads.
                                intent.putExtra("MOMENT", null as Serializable?)
                                intent.putExtra("MOMENT_ID", id)
                                intent.putExtra("OFFICIAL", official)
                                intent.putExtra("WRITE_COMMENT", false)
                                intent.putExtra("COMMENT", null as Serializable?)
                                intent.putExtra("ENTRANCE", 3)
                                // Started with request code 1, which onActivityResult does not
                                // handle.
                                startActivityForResult(intent, 1)
                            } catch (exception: Exception) {
                            }
                        }
                    }
                    "JUMP_MOMENT_POST" -> {
                        if (bottomIndex != squareTabIndex) {
                            selectTab2(squareTabIndex)
                        }
                        // Same guard as onPostMoment: the composer opens unless an upload is
                        // running, and a toast appears otherwise.
                        if (!UploadMomentHelper.getInstance().isUploading) {
                            MeetNewSkinSendMoomentActivity.start(this@MeetMainActtivity, "FROM_TASK")
                        } else {
                            Toast.makeText(this@MeetMainActtivity, getString(R.string.a_m), Toast.LENGTH_SHORT).show()
                        }
                    }
                    "jump_match_pageshow" -> {
                        startActivity(Intent(this@MeetMainActtivity, FunNewSkinMatcchActivity::class.java))
                    }

                    "jump_chat_likeyou" -> {
                        selectTab2(messageTabIndex)
                        uiHandler.postDelayed(ReloadOnRunnable.instance, 300)
                    }
                }
            }
        }

        // Runs for every new intent that is not a logout, so a push intent is routed and tracked
        // even after a helper jump.
        handleSplashPush(intent)

        if (intent != null && intent.hasExtra("FROM_INNER_JUMP") && intent.hasExtra("FROM_INNER")) {
            val jump = intent.getStringExtra("FROM_INNER_JUMP")


            jump?.let {
                when (jump) {
                    "JUMP_MESSAGE_TAB" -> {
                        selectTab2(messageTabIndex)
                    }
                    "JUMP_MOMENT" -> {
                        if (bottomIndex != squareTabIndex) {
                            selectTab2(squareTabIndex)
                        }
                    }
                    "JUMP_MOMENT_POST" -> {
                        if (bottomIndex != squareTabIndex) {
                            selectTab2(squareTabIndex)
                        }
                        val uploadMomentHelper = UploadMomentHelper.getInstance()
                        // Unlike the helper jump, this branch also skips the composer while an
                        // upload is pending, and it shows no toast when it skips.
                        if (!uploadMomentHelper.isUploading && !uploadMomentHelper.hasPending()) {
                            MeetNewSkinSendMoomentActivity.start(this@MeetMainActtivity, "FROM_TASK")
                        }
                    }
                    "jump_quick_video_match" -> {

                    }
                }
            }
        }

        Looper.myQueue().addIdleHandler(IdleNotificationCleaner.instance)
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    /**
     * Pauses the shared moment video player whenever this screen loses the foreground.
     */
    override fun onPause() {
        super.onPause()
        LogUtil.d("moment_video", StringBuilder("onPause 当前是否在广场：").append(CachedVideoPlayer.isInSquare).toString())
        CachedVideoPlayer.player.pause()
    }

    /**
     * Rechecks ads through the presenter, then restores the shared video. If the holder still
     * exists, its moment has a video and it is not list-played, the video plays again; otherwise
     * the player is unbound and released. The recommend tab is refreshed if it is in view.
     */
    override fun onResume() {
        super.onResume()
        (presenter as MainAdActions?)?.onMainStart()
        LogUtil.d("moment_video", StringBuilder("生命周期onResume 当前是否在广场：").append(CachedVideoPlayer.isInSquare).toString())
        val holder: ItemHolder? = CachedVideoPlayer.holderSoftRef?.get()
        if (holder != null) {
            // The holder's tag must be a MeetMomeent; any other tag type throws here.
            val moment = holder.tag as MeetMomeent
            if (moment.video != null && !moment.isListPlay) {
                val listType = CachedVideoPlayer.momentRef?.get()?.tabType
                // Player source label for the list the video was started from
                val source = when (listType) {
                    0 -> "1.动态广场-popular"
                    2 -> "2.动态广场-nearby"
                    3 -> "3.动态广场-new"
                    1 -> "5.用户个人动态列表"
                    else -> ""
                }
                val player = CachedVideoPlayer.player
                player.playMoment(moment.video!!, moment.momentId.toString(), moment.userId, source)
                CachedVideoPlayer.player.start()
            } else {
                // Takes the player view out of the holder's oj container; a failed removal is
                // ignored.
                val layout = CachedVideoPlayer.holderSoftRef?.get()?.findView<FrameLayout>(R.id.oj)
                if (layout != null) {
                    try {
                        layout.removeView(CachedVideoPlayer.player)
                    } catch (exception: Exception) {
                    }
                    LogUtil.d("moment_video", "解绑绑定一个View,并停止播放（可能时播完或者回收）")
                }
                CachedVideoPlayer.player.release()
                // Dropping the soft reference means the next onResume skips this whole block until
                // a new holder is stored.
                CachedVideoPlayer.holderSoftRef = null
            }
        }
        if (bottomIndex == 0) {
            recommendFragment!!.refreshPendingUpdate()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in initView as bottomIndex, which decides the tab shown after recreation.
        outState.putInt("BOTTOM_INDEX", bottomIndex)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showCheckAdsDialogEvent(event : CheckAdsDialogEvent ){
        (presenter as MainAdActions?)?.onMainStart()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun expireDress(event: ExpireDressEvent) {
        // The dialog's callback logs c000_store_cc with entrance "6", then opens the store in
        // "renewal" mode with the given type, passing the Long argument as priceId.
        val dialog: ExpiredDressDialog = ExpiredDressDialog(this@MeetMainActtivity, event.dress, object : Function2<Int, Long, Unit> {
            override fun invoke(type: Int, videoId: Long) {
                val entity = BaseTrackData()
                entity.operateCode = "c000_store_cc"
                entity.statisticsObj = CommonHelpers.userStatValue(UserProfile.Companion, 1)
                entity.entrance = "6"
                trackEvent(entity)
                LikeNewDecorationSStoreActivity.start(this@MeetMainActtivity, "renewal", type, priceId = videoId)
            }
        })
        dialog.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun upDataMomentNotifyRedPoint(event: MomentNotifyRedPointEvent){
        // Events that arrive after destruction are dropped; otherwise the square badge shows the
        // current comment count, and a -1 square index makes this a no-op.
        if(isDestroyed)return
        updateTabBadge(MomentNotifyCounter.commentCount, squareTabIndex)
    }

}
