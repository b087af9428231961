/*
 * Decides when a user leaving a balance or gems screen should get an invite popup, and builds that
 * popup with its share and tracking actions. handleEntrance checks the enabled switch, the gender,
 * the scene and per-user preference flags. When a prompt is due, it calls scheduleDelayedCheck,
 * which posts an ActivityWaitRunnable to the main thread. activityObserver gets the top activity
 * from the foreground tracker, detaches itself and calls showInvitePopup. One shared instance is
 * created on first access to the companion's instance property.
 */
package invite.ui

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.funme.lite.R
import com.melvalia.xmeet.bean.MeetInviteConfig
import com.melvalia.xmeet.invite.MeetNewSkinInviiteActivity
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import d.Ooo.OO.api.FunmeApi
import d.Ooo.OO.track.BaseTrackData
import app.chat.callback.RequestHelper
import app.call.CallSession as CallManager
import app.friend.UserSession
import app.image.ForegroundTracker
import app.image.TaskExecutor
import app.network.ApiServiceProvider
import app.util.PrefDelegate
import app.util.logInfoTagged

class ExitInviteHelper {

    companion object {
        private val instanceLazy = lazy { ExitInviteHelper() }
        val instance: ExitInviteHelper get() = instanceLazy.value
    }

    val serviceLazy = lazy { ApiServiceProvider.getService(FunmeApi::class.java) }

    @JvmField val inviteConfigLiveData = MutableLiveData<MeetInviteConfig>()

    @JvmField var enabled = false

    /**
     * A null activity is ignored and the observer stays attached. The first non-null activity
     * triggers exactly one popup for this registration.
     */
    @JvmField val activityObserver = object : Observer<Activity?> {
        override fun onChanged(activity: Activity?) {
            if (activity == null) return
            val tracker = ForegroundTracker.getInstance(BaseApplication.getInstance())
            // Removing the observer before showing the popup stops later top-activity changes from
            // opening more popups.
            tracker.topActivityLiveData.removeObserver(this)
            showInvitePopup(activity)
        }
    }

    /**
     * Gender 1 reacts only to scene 1. Any other gender reacts to scene 2, and to scene 3 when no
     * voice or video call is active. Any other scene does nothing.
     */
    fun handleEntrance(scene: Int, entrance: String) {
        if (!enabled) {
            logInfoTagged(this, "showInviteShareIfNeed", "1")
            return
        }
        val gender = UserSession.myInfo.gender
        if (gender == 1) {
            if (scene == 1) {
                // The key carries userId6, so each account has its own flag. It defaults to true
                // until the first "Me" exit clears it.
                val mark1: Boolean by PrefDelegate(
                    "FunMe_KEY_FIRST_EXIT_MY_BALANCE_" + UserSession.myInfo.userId6, true)
                if (mark1) {
                    // The match ignores case, so "me" counts. Another entrance leaves the flag
                    // true, so a later "Me" exit still counts as the first.
                    if (entrance.equals("Me", true)) {
                        // Clear the one-time flag before scheduling the prompt
                        val writer = PrefDelegate(
                            "FunMe_KEY_FIRST_EXIT_MY_BALANCE_" + UserSession.myInfo.userId6, true)
                        writer.putValue(writer.key, false)
                        scheduleDelayedCheck()
                    }
                } else {
                    // After the first-exit flag is cleared, every "Me" exit schedules the check
                    // again, until this enter-invite flag reads true.
                    val mark2: Boolean by PrefDelegate(
                        "FunMe_KEY_IS_ENTER_INVITE_" + UserSession.myInfo.userId6, false)
                    if (mark2) {
                        logInfoTagged(this, "showInviteShareIfNeed", "2")
                    } else if (entrance.equals("Me", true)) {
                        scheduleDelayedCheck()
                    }
                }
            }
        } else {
            // Scene 2 prompts only once. Later calls log "5", and a non-"Me" entrance on the first
            // exit logs "4" without clearing the flag.
            if (scene == 2) {
                val mark: Boolean by PrefDelegate(
                    "FunMe_KEY_FIRST_EXIT_MY_GEMS_" + UserSession.myInfo.userId6, true)
                if (mark) {
                    if (entrance.equals("Me", true)) {
                        val writer = PrefDelegate(
                            "FunMe_KEY_FIRST_EXIT_MY_GEMS_" + UserSession.myInfo.userId6, true)
                        writer.putValue(writer.key, false)
                        scheduleDelayedCheck()
                    } else {
                        logInfoTagged(this, "showInviteShareIfNeed", "4")
                    }
                } else {
                    logInfoTagged(this, "showInviteShareIfNeed", "5")
                }
            } else if (scene == 3 && !CallManager.instance.isVideoCallState &&
                !CallManager.instance.isVoiceCallState) {
                val mark: Boolean by PrefDelegate(
                    "FunMe_KEY_FIRST_EXIT_BALANCE_DIALOG_" + UserSession.myInfo.userId6, true)
                if (mark) {
                    val writer = PrefDelegate(
                        "FunMe_KEY_FIRST_EXIT_BALANCE_DIALOG_" + UserSession.myInfo.userId6, true)
                    writer.putValue(writer.key, false)
                    scheduleDelayedCheck()
                } else {
                    logInfoTagged(this, "showInviteShareIfNeed", "3")
                }
            }
        }
    }

    fun showInvitePopup(activity: Activity) {
        val popup = InvitePopupDialog(activity)
        // All three popup events use the same operate code and differ only by tab. Tab "1" marks a
        // display, "2" a share and "3" a details visit.
        popup.onShow = {
            val trackData = BaseTrackData()
            trackData.operateCode = "c000_invite_popup_cc"
            trackData.tab = "1"
            trackData.statisticsObj = UserSession.getUserInfo(1)
            RequestHelper.reportEvent(trackData)
        }
        // The invite code goes into share_link, and that text goes into share_text. It is then
        // sent as plain text through a chooser with request code 100.
        popup.shareMoreAction = {
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setType("text/plain")
            val inviteCode = UserSession.myInfo.inviteCode
            val content = activity.resources.getString(R.string.share_link, inviteCode)
            val shareContent = activity.getString(R.string.share_text, content)
            intent.putExtra(Intent.EXTRA_TEXT, shareContent)
            activity.startActivityForResult(Intent.createChooser(intent, ""), 100)

            val trackData = BaseTrackData()
            trackData.operateCode = "c000_invite_popup_cc"
            trackData.tab = "2"
            trackData.statisticsObj = UserSession.getUserInfo(1)
            RequestHelper.reportEvent(trackData)
        }
        popup.detailAction = {
            MeetNewSkinInviiteActivity.launch(activity)

            val trackData = BaseTrackData()
            trackData.operateCode = "c000_invite_popup_cc"
            trackData.tab = "3"
            trackData.statisticsObj = UserSession.getUserInfo(1)
            RequestHelper.reportEvent(trackData)
        }
        popup.show()
    }

    fun scheduleDelayedCheck() {
        // The runnable runs on the main thread after 100 ms, and it gets this helper as its
        // argument.
        TaskExecutor.getInstance().postToMainThread(ActivityWaitRunnable(this), 100L)
    }
}
