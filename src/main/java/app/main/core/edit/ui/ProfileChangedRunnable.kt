package app.main.core.edit.ui

import android.app.Activity
import app.core.main.event.SelfInfoUpdateEvent
import app.friend.UserProfile
import org.greenrobot.eventbus.EventBus

/**
 * Runs a while after the profile editor closed with edits: reloads the signed-in user's profile
 * from the server, then tells the other screens to refresh.
 */
@Suppress("UNUSED_PARAMETER")
class ProfileChangedRunnable(activity: Activity) : Runnable {

    override fun run() {
        UserProfile.instance.loadUserInfo {
            EventBus.getDefault().post(SelfInfoUpdateEvent())
        }
    }
}
