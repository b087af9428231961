/*
 * Turns deep-link callbacks from DeepLinkRouter into screen launches from the Activity it holds.
 * Most destinations reuse MeetMainActtivity, marked with a true "from_little_helper" extra and a
 * "from_little_helper_jump" string naming the target. The rest call a screen's own start helper.
 * Several callbacks first check state, such as an ongoing call, network and IM connection, VIP
 * status, verification state or a feature flag. When such a check fails they do nothing, or only
 * show a toast. No callback returns a value.
 */
package app.chat.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.widget.Toast
import app.bag.GiftPackAutoShower
import app.call.CallSession as CallManager
import app.config2.FeatureRegistry
import app.friend.ImManager
import app.friend.UserProfile
import app.subscription.SubsManager2
import app.ui.base.BaseView
import app.util.Logger2
import app.util.getAppString
import com.faceunity.nama.ui.ToastUtil
import com.funme.lite.R
import com.melvalia.xmeet.ag.telrinex.activity.LikeNewSkinSpeedDaatingActivity
import com.melvalia.xmeet.box.redeem.FunNewSkinMyRedeemmResultActivity
import com.melvalia.xmeet.de.FunNewDecoratiionActivity
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity
import com.melvalia.xmeet.fs.FunNewQuickVideoCCoverActivity
import com.melvalia.xmeet.fs.MeetNewSkinStarSiignUpActivity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity
import com.melvalia.xmeet.pay.view.FunNewSkinStayBuyDDialogActivity
import com.melvalia.xmeet.pay.view.payActivity.LikeGetGemsAActivity
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity
import com.melvalia.xmeet.realauth.FunNewRealAuthReesultActivity
import com.melvalia.xmeet.realauth.LikeNewSkinRealAuthhIntroActivity
import com.melvalia.xmeet.square.ui.activity.FunNewSkinMomentSquaareTopicActivity
import com.melvalia.xmeet.sub.activity.FunNewSkinSubsGuuideActivity
import com.melvalia.xmeet.web.MeetWebViewAActivity

/**
 * Every launch, toast and resource lookup goes through the activity passed in here.
 */
class WelvaVanNavigator(val activity: Activity) : DeepLinkRouter.DeepLinkCallback {
    override fun onQVideo() {
        if (CallManager.getInstance().isInChannel) { // 处于音视频通话状态, 不能进行快速视频聊天
            Toast.makeText(activity, getAppString(R.string.ade), Toast.LENGTH_SHORT).show()
        } else {
            // activeNetworkInfo is null when there is no active network; the check below treats
            // that like an unavailable network or a disconnected IM session.
            val connectivity =
                activity.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = connectivity.activeNetworkInfo
            if (info != null && info.isAvailable && ImManager.getInstance().isImConnected()) {
                LikeNewSkinSpeedDaatingActivity.start(activity)
            } else {
                // An activity that is not a BaseView gets no feedback at all when these checks
                // fail.
                if (activity is BaseView) {
                    (activity as BaseView).showNetworkError()
                }
            }
        }
    }

    override fun onPayPage() {
        LikeGetGemsAActivity.start(activity, false)
    }

    override fun onOfficialMoment(momentId: String) {
        Logger2.log("about_chat", "跳出momentId:${momentId}的动态详情页")
        // Uses the same jump value as onMomentDetail and onMomentTab. Only the id extra key tells
        // them apart: JUMP_OFFICIAL_MOMENT_ID here, JUMP_MOMENT_ID there, and onMomentTab sends no
        // id.
        val intent = Intent(activity, MeetMainActtivity::class.java)
        intent.putExtra("from_little_helper", true)
        intent.putExtra("from_little_helper_jump", "JUMP_MOMENT")
        intent.putExtra("JUMP_OFFICIAL_MOMENT_ID", momentId)
        activity.startActivity(intent)
    }

    override fun onMomentDetail(momentId: String) {
        Logger2.log("about_chat", "跳出momentId:${momentId}的动态详情页")
        val intent = Intent(activity, MeetMainActtivity::class.java)
        intent.putExtra("from_little_helper", true)
        intent.putExtra("from_little_helper_jump", "JUMP_MOMENT")
        intent.putExtra("JUMP_MOMENT_ID", momentId)
        activity.startActivity(intent)
    }

    override fun onGLink(url: String) {
        // The "http" prefix also matches "https". Any other scheme, or a relative link, is dropped
        // without feedback.
        if (url.startsWith("http")) {
            MeetWebViewAActivity.open(activity, url)
        }
    }

    override fun onDressStore() {
        LikeNewDecorationSStoreActivity.start(activity, "code")
    }

    override fun onEncodedPrefixLink(payPalId: String) {
        Logger2.log("about_chat", "跳去提现结果页，附带id:${payPalId}")
        // toInt throws NumberFormatException for a non-numeric id, and nothing here catches it.
        FunNewSkinMyRedeemmResultActivity.start(activity, payPalId.toInt(), false, false)
    }

    override fun onSubscription() {
        SubsManager2.INSTANCE.openSubsActivity(activity, 0)
    }

    override fun onSubscriptionGuide(from: Int, uid: Long) {
        // VIP users get nothing; for others, from and uid are passed unchanged to
        // shouldShowSubsGuide.
        if (!UserProfile.getInstance().isVip) {
            FunNewSkinSubsGuuideActivity.shouldShowSubsGuide(from, uid)
        }
    }

    override fun onDetailPage(uid: Int) {
        // The uid from the link goes in as animIdFromPush, next to the fixed 13 argument.
        FunNewSkinUserProofileActivity.launch(activity, 13, animIdFromPush = uid)
    }

    override fun onChatTab() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        // Jump strings differ in case and style across callbacks (jump_chat_tab, JUMP_CHAT_ROOM,
        // me_edit), so each must be copied exactly as written here.
        i.putExtra("from_little_helper_jump", "jump_chat_tab")
        activity.startActivity(i)
    }

    override fun onChatGroup() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "JUMP_CHAT_ROOM")
        activity.startActivity(i)
    }

    override fun onReferral() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "jump_recommend_tab")
        activity.startActivity(i)
    }

    override fun onMeTab() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "jump_me_tab")
        activity.startActivity(i)
    }

    override fun onFeedback() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "me_setting_feedback")
        activity.startActivity(i)
    }

    override fun onMeSetting() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "jump_me_setting")
        activity.startActivity(i)
    }

    override fun onMeEdit() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "me_edit")
        activity.startActivity(i)
    }

    override fun onBindEmail() {

    }

    override fun onInvite() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "jump_invite")
        activity.startActivity(i)
    }

    override fun onMatch() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "jump_match_pageshow")
        activity.startActivity(i)
    }

    override fun onTopicMoment(topicId: Int) {
        FunNewSkinMomentSquaareTopicActivity.start(activity, topicId)
    }

    override fun onMomentTab() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "JUMP_MOMENT")
        activity.startActivity(i)
    }

    override fun onChatLikeYou() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "jump_chat_likeyou")
        activity.startActivity(i)
    }

    override fun onPostMoment() {
        val i = Intent(activity, MeetMainActtivity::class.java)
        i.putExtra("from_little_helper", true)
        i.putExtra("from_little_helper_jump", "JUMP_MOMENT_POST")
        activity.startActivity(i)
    }

    override fun onMedalSetPage() {
        FunNewDecoratiionActivity.launcher.start(activity, "code")
    }

    override fun onVideoCoverSet() {
        FunNewQuickVideoCCoverActivity.start(activity)
    }

    override fun onStarApply() {
        MeetNewSkinStarSiignUpActivity.start(activity)
    }

    override fun onMeVerification() {
        // Three states are handled: 0 opens the intro screen, 2 opens the result screen, and 1
        // only shows a toast. Any other value does nothing.
        if (UserProfile.getInstance().authState2 == 0) {
            activity.startActivity(Intent(activity, LikeNewSkinRealAuthhIntroActivity::class.java))
        } else if (UserProfile.getInstance().authState2 == 2) {
            activity.startActivity(Intent(activity, FunNewRealAuthReesultActivity::class.java))
        } else if (UserProfile.getInstance().authState2 == 1) {
            ToastUtil.showToast(activity, R.string.e8)
        }
    }

    override fun onMeWallet() {
        // When isShow937Entrance() returns false, the wallet link is ignored with no feedback.
        if (FeatureRegistry.isShow937Entrance()) {
            val i = Intent(activity, MeetMainActtivity::class.java)
            i.putExtra("from_little_helper", true)
            i.putExtra("from_little_helper_jump", "jump_me_wallet")
            activity.startActivity(i)
        }
    }

    override fun onPurchasePacks() {
        // No activity is passed, so whether anything opens depends only on startIfAllowed.
        FunNewSkinStayBuyDDialogActivity.startIfAllowed()
    }

    override fun onUnhandled(u: String) {
        // Uses the same http filter as onGLink, but opens the web view through start with an empty
        // third argument instead of open.
        if (u.startsWith("http")) {
            MeetWebViewAActivity.start(activity, u, "")
        }
    }

    override fun onAppStore() {
        try {
            activity.apply {
                // Inside apply, packageName and startActivity resolve to the held activity, so the
                // store page is built for this app's own package.
                val uri = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // Pinning the intent to the Play Store package means a device without it throws
                // ActivityNotFoundException. The catch below only prints it, with no browser
                // fallback.
                intent.setPackage("com.android.vending")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onSubscriptionGuideV136() {
        // Only a toast is shown; no subscription screen opens.
        Toast.makeText(activity, activity.getString(R.string.k9), Toast.LENGTH_SHORT).show()
    }

    override fun onChristmasSubscription() {
        // Non-VIP users get nothing, and VIP users only see a toast.
        if (UserProfile.getInstance().isVip) {
            Toast.makeText(activity, R.string.f_, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onGiftPack(giftPackId: String) {
        // The id is not checked here for blank or unknown values before being handed on with the
        // activity.
        GiftPackAutoShower.instance.openGiftPack(activity, giftPackId)
    }
}
