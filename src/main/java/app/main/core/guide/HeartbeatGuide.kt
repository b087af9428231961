package app.main.core.guide

import android.app.Activity
import app.ui.dialog3.SingleButtonDialog
import com.funme.lite.R

/**
 * The one-time heartbeat guide: shown the first time a user goes past the free greetings, it tells
 * them that further heartbeat greetings are paid from their balance.
 */
object HeartbeatGuide {
    /**
     * Shows the guide over [activity]. [source] names the screen that asked for it (20: the greeting
     * list); the guide reads the same from every source.
     */
    fun show(activity: Activity, source: Int) {
        if (activity.isFinishing) return
        val dialog = SingleButtonDialog(activity)
        dialog.setTitle(activity.getString(R.string.heartbeat_guide_title_d4))
        dialog.setMessage(activity.getString(R.string.heartbeat_guide_message_d4))
        dialog.setOkText(activity.getString(R.string.heartbeat_guide_ok_d4))
        dialog.show()
    }
}
