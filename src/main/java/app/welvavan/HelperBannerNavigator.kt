/*
 * Turns a helper or banner link into navigation, and binds banner pages to a ViewPager2 with a
 * page indicator and click tracking. bindBanner sets each banner's click listener, and a click
 * passes the banner's link and title to handleLink. handleLink ignores empty links and opens
 * http-prefixed links in the web activity. Every other link goes to DeepLinkRouter, which calls
 * back one method of the anonymous callback. Many callbacks restart MeetMainActtivity with
 * from_little_helper set to true and a from_little_helper_jump key naming the target; the others
 * open a screen, show a toast, or check a state before either.
 */
package app.welvavan

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bag.GiftPackAutoShower
import app.call.CallSession as CallManager
import app.chat.callback.RequestHelper
import app.chat.util.DeepLinkRouter
import app.config2.FeatureRegistry
import app.friend.ImManager
import app.friend.UserProfile
import app.home.recommend.adapter.BannerAdapter2
import app.home.recommend.adapter.BannerAdapter2.OnAdClickListener
import app.statistics.userStatistics
import app.subs.banner.BannerPager
import app.subscription.SubsManager2
import d.Ooo.OO.track.BaseTrackData
import app.ui.base.BaseView
import app.util.DeviceInfo
import app.util.getAppString
import com.faceunity.nama.ui.ToastUtil
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.bean.FunAdsRessponse
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity
import com.melvalia.xmeet.de.FunNewDecoratiionActivity
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import com.melvalia.xmeet.realauth.FunNewRealAuthReesultActivity
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity
import com.melvalia.xmeet.sub.activity.FunNewSkinSubsGuuideActivity
import com.melvalia.xmeet.sub.view.FunmeAutoTimer
import com.melvalia.xmeet.web.MeetWebViewAActivity
import me.relex.circleindicator.CircleIndicator

/**
 * Holds no mutable state of its own; the only per-pager state is the BannerPager kept in each
 * ViewPager2's tag by bindBanner.
 */
object HelperBannerNavigator {
    /**
     * Both spacings are computed once, when the object is first touched, from
     * BaseApplication.appContext, so that context must already be set by then.
     */
    @JvmField
    val spacing8dp = DeviceInfo.dpToPx(BaseApplication.appContext, 8f)
    @JvmField
    val spacing6dp = DeviceInfo.dpToPx(BaseApplication.appContext, 6f)

    /**
     * The http check runs before routing, so any http or https link goes straight to the web
     * activity with the given title and DeepLinkRouter never sees it.
     */
    @JvmStatic
    fun handleLink(activity: Activity, data: String?, title: String?) {
        // Smart-casts data to a non-null String for the rest of the method; null and "" produce no
        // navigation at all.
        if (data.isNullOrEmpty()) return
        if (data.startsWith("http")) {
            MeetWebViewAActivity.start(activity, data, title)
            return
        }
        DeepLinkRouter.route(
            data,
            0L,
            object : DeepLinkRouter.DeepLinkCallback {
                // Every jump that goes through MeetMainActtivity carries the same
                // from_little_helper flag; only the jump value and, for moments, an id extra
                // differ.
                override fun onChatGroup() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "JUMP_CHAT_ROOM")
                    activity.startActivity(intent)
                }

                override fun onChatLikeYou() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_chat_likeyou")
                    activity.startActivity(intent)
                }

                override fun onSubscription() {
                    SubsManager2.INSTANCE.openSubsActivity(activity, 0)
                }

                // Links the router could not match are opened only if they start with http, with
                // an empty title; anything else is dropped without feedback.
                override fun onUnhandled(url: String) {
                    if (url.startsWith("http")) {
                        MeetWebViewAActivity.start(activity, url, "")
                    }
                }

                override fun onMeSetting() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_me_setting")
                    activity.startActivity(intent)
                }

                override fun onVideoCoverSet() {
                    FunNewQuickVideoCCoverActivity.start(activity)
                }

                override fun onMeWallet() {
                    // When isShow937Entrance is false the wallet jump is skipped silently.
                    if (!FeatureRegistry.isShow937Entrance()) return
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_me_wallet")
                    activity.startActivity(intent)
                }

                override fun onOfficialMoment(momentId: String) {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "JUMP_MOMENT")
                    intent.putExtra("JUMP_OFFICIAL_MOMENT_ID", momentId)
                    activity.startActivity(intent)
                }

                override fun onStarApply() {
                    MeetNewSkinStarSiignUpActivity.start(activity)
                }

                override fun onPostMoment() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "JUMP_MOMENT_POST")
                    activity.startActivity(intent)
                }

                // payPalId must be a decimal integer string, because toInt throws on anything else
                // before the result screen starts.
                override fun onEncodedPrefixLink(payPalId: String) {
                    FunNewSkinMyRedeemmResultActivity.start(
                        activity,
                        payPalId.toInt(),
                        false,
                        false
                    )
                }

                override fun onTopicMoment(typeId: Int) {
                    FunNewSkinMomentSquaareTopicActivity.start(activity, typeId)
                }

                // Checks run in order: being in a call blocks the feature with a toast, then a
                // missing or unavailable network or a disconnected IM blocks it. Only if both pass
                // does the speed dating screen start.
                override fun onQVideo() {
                    if (CallManager.getInstance().isInChannel) {
                        Toast.makeText(
                            activity,
                            getAppString(R.string.ade),
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    val cm = activity
                        .getApplicationContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = cm.activeNetworkInfo
                    // Both the device network and the IM connection must be up; either failing
                    // counts as a network error.
                    if (activeNetwork == null || !activeNetwork.isAvailable || !ImManager.getInstance()
                            .isImConnected()
                    ) {
                        // The network error is shown only when the activity implements BaseView;
                        // otherwise the tap does nothing visible.
                        if (activity is BaseView) {
                            activity.showNetworkError()
                        }
                        return
                    }
                    LikeNewSkinSpeedDaatingActivity.start(activity)
                }

                // Maps the auth state to an action. 0 opens the intro, 2 opens the result screen,
                // and 1 shows a toast. Any other value does nothing. getAuthState2 is read again
                // for each branch.
                override fun onMeVerification() {
                    if (UserProfile.getInstance()
                            .getAuthState2() == 0
                    ) {
                        activity.startActivity(
                            Intent(
                                activity,
                                LikeNewSkinRealAuthhIntroActivity::class.java
                            )
                        )
                    } else if (UserProfile.getInstance()
                            .getAuthState2() == 2
                    ) {
                        activity.startActivity(
                            Intent(
                                activity,
                                FunNewRealAuthReesultActivity::class.java
                            )
                        )
                    } else if (UserProfile.getInstance()
                            .getAuthState2() == 1
                    ) {
                        ToastUtil.showToast(activity, R.string.e8)
                    }
                }

                override fun onMeEdit() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "me_edit")
                    activity.startActivity(intent)
                }

                override fun onFeedback() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "me_setting_feedback")
                    activity.startActivity(intent)
                }

                override fun onMedalSetPage() {
                    FunNewDecoratiionActivity.start(activity, "code")
                }

                // VIP users get no guide; for others the decision is left to shouldShowSubsGuide,
                // which receives the platform and products values but not the activity.
                override fun onSubscriptionGuide(platformType: Int, products: Long) {
                    if (UserProfile.getInstance().isVip) return
                    FunNewSkinSubsGuuideActivity.shouldShowSubsGuide(platformType, products)
                }

                // Unlike onUnhandled, this uses MeetWebViewAActivity.open instead of start and
                // passes no title.
                override fun onGLink(url: String) {
                    if (url.startsWith("http")) {
                        MeetWebViewAActivity.open(activity, url)
                    }
                }

                override fun onChatTab() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "JUMP_MESSAGE_TAB")
                    activity.startActivity(intent)
                }

                override fun onMomentTab() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "JUMP_MOMENT")
                    activity.startActivity(intent)
                }

                override fun onBindEmail() {
                }

                // The routed user id is passed as animIdFromPush together with the fixed value 13.
                override fun onDetailPage(userId: Int) {
                    FunNewSkinUserProofileActivity.launch(
                        activity,
                        13,
                        animIdFromPush = userId
                    )
                }

                override fun onGiftPack(giftPackId: String) {
                    GiftPackAutoShower.show(activity, giftPackId)
                }

                // Three outcomes. VIPs get one toast and stop. If showMaturityPromoIfNeeded
                // returns true, the promo is handled there. Otherwise a different toast is shown.
                override fun onChristmasSubscription() {
                    if (UserProfile.getInstance().isVip) {
                        Toast.makeText(
                            activity,
                            R.string.f_,
                            Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (SubsManager2.INSTANCE.showMaturityPromoIfNeeded(activity, 0)) {
                        return
                    }
                    Toast.makeText(
                        activity,
                        R.string.uc,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onSubscriptionGuideV136() {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.k9),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onMatch() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_match_pageshow")
                    activity.startActivity(intent)
                }

                // setPackage limits the view intent to the Play Store app. If that app cannot
                // handle it, startActivity throws, and the catch only prints the stack trace, so
                // nothing is shown to the user.
                override fun onAppStore() {
                    val context: Context = activity
                    try {
                        val uri = Uri.parse(
                            "https://play.google.com/store/apps/details?id=" + context.getPackageName()
                        )
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            uri
                        )
                        intent.setPackage("com.android.vending")
                        // Adds FLAG_ACTIVITY_NEW_TASK to the store intent before it is started
                        // from the activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onPurchasePacks() {
                    // No activity is passed; whether the dialog actually opens is decided inside
                    // startIfAllowed.
                    FunNewSkinStayBuyDDialogActivity.startIfAllowed()
                }

                override fun onReferral() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_recommend_tab")
                    activity.startActivity(intent)
                }

                override fun onInvite() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_invite")
                    activity.startActivity(intent)
                }

                override fun onMeTab() {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "jump_me_tab")
                    activity.startActivity(intent)
                }

                override fun onDressStore() {
                    LikeNewDecorationSStoreActivity.start(activity, "code")
                }

                override fun onPayPage() {
                    LikeGetGemsAActivity.start(activity, false)
                }

                // Shares the JUMP_MOMENT jump with onMomentTab and onOfficialMoment; they differ
                // only in the id extra, JUMP_MOMENT_ID here versus JUMP_OFFICIAL_MOMENT_ID.
                override fun onMomentDetail(momentId: String) {
                    val intent = Intent(activity, MeetMainActtivity::class.java)
                    intent.putExtra("from_little_helper", true)
                    intent.putExtra("from_little_helper_jump", "JUMP_MOMENT")
                    intent.putExtra("JUMP_MOMENT_ID", momentId)
                    activity.startActivity(intent)
                }
            })
    }

    /**
     * Can be called again on the same pager. The binder is reused, but the adapter, click
     * listener, page listener and indicator count are replaced on each call. index picks the
     * tracking code and tag picks the click path.
     */
    @JvmStatic
    fun bindBanner(
        context: Context?,
        list: List<FunAdsRessponse>,
        bannerView: ViewPager2,
        indicatorView: CircleIndicator,
        itemLayoutRes: Int,
        index: Int,
        tag: String
    ) {
        // The pager keeps its binder in its tag so it is created only once
        @Suppress("UNCHECKED_CAST")
        var binder = bannerView.tag as? BannerPager<RecyclerView.ViewHolder>
        // The binder is null on first bind, and also when the tag holds something other than a
        // BannerPager, since as? yields null; in both cases the tag is overwritten.
        if (binder == null) {
            // The auto timer is built with 3000 and is attached to a lifecycle only when the
            // context is a LifecycleOwner; otherwise nothing here observes lifecycle events for
            // it.
            val autoTimer = FunmeAutoTimer(3000)
            (context as? LifecycleOwner)?.lifecycle?.addObserver(autoTimer)
            binder = BannerPager<RecyclerView.ViewHolder>(bannerView, autoTimer)
            bannerView.tag = binder
        }
        // ArrayList(list) copies the banners, so later changes to the caller's list do not reach
        // the adapter.
        val adapter = BannerAdapter2(ArrayList(list), itemLayoutRes)
        adapter.listener =
            OnAdClickListener { banner ->
                if ("GiftAdView" == tag) {
                    val giftTabBase = banner.id.toString()
                    val baseTrackData =
                        BaseTrackData()
                    baseTrackData.statisticsObj = UserProfile.userStatistics(1)
                    baseTrackData.operateCode = "c000_banner_ad_cc"
                    baseTrackData.entrance = "1"
                    baseTrackData.tab = giftTabBase
                    RequestHelper.sendTrack(baseTrackData)
                    (context as? Activity)?.let { handleLink(it, banner.link, banner.link_title) }
                } else {
                    // A banner with id -100 is neither navigated nor tracked on this path.
                    if (banner.id == -100) {
                        return@OnAdClickListener
                    }
                    (context as? Activity)?.let { handleLink(it, banner.link, banner.link_title) }
                    val baseTrackData =
                        BaseTrackData()
                    // Only index 1 to 4 has a code, for example index 3 gives c000_banner3_cc; any
                    // other index, such as 0 or 5, sends an empty operate code.
                    baseTrackData.operateCode =
                        when (index) {
                            1 -> "c000_banner1_cc"
                            2 -> "c000_banner2_cc"
                            3 -> "c000_banner3_cc"
                            4 -> "c000_banner4_cc"
                            else -> ""
                        }
                    baseTrackData.entrance = banner.id.toString()
                    // gender2 equal to 0 maps to "1", and every other value, including unset ones,
                    // maps to "2".
                    baseTrackData.statisticsObj =
                        if (UserProfile.getInstance().gender2 == 0) "1" else "2"
                    RequestHelper.sendTrack(baseTrackData)
                }
            }
        binder.setAdapter(adapter)
        // Rebuilds the dots for the new list size with page 0 selected, matching the freshly set
        // adapter.
        indicatorView.createIndicators(list.size, 0)
        // Replaces the previous listener, so repeated binds do not stack indicator updates.
        binder.listener =
            BannerPager.OnPageChangedListener { position, _ -> indicatorView.animatePageSelected(position) }
        // With zero or one banner there is nothing to page through, so the indicator is hidden;
        // for example 3 banners make it visible with 3 dots.
        indicatorView.setVisibility(if (list.size > 1) View.VISIBLE else View.GONE)
    }
}
