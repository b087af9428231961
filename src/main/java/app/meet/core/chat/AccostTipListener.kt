package app.meet.core.chat

import android.view.View
import app.res2.ViewIds
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.opensource.svgaplayer.SVGACallback

/**
 * Hides the chat's accost heartbeat once its loop has played.
 */
class AccostTipListener(private val activity: MeetNewSkinChaatActivity) : SVGACallback {
    override fun onStart() {
    }

    override fun onFinished() {
        activity.findViewById<View>(ViewIds.msv_accost_tip).visibility = View.GONE
    }

    override fun onPause() {
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, percentage: Double) {
    }
}
