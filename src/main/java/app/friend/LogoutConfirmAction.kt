package app.friend

import android.app.Activity
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity

/**
 * Confirm button of the forced-logout dialog: opens the main screen with the logout flag, which
 * sends the user to login.
 */
class LogoutConfirmAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        MeetMainActtivity.startForLogout(activity)
    }
}
