/*
 * Reacts to soft keyboard events by storing the reported keyboard height as the emoji panel height
 * and by showing or hiding the tools strip. The strip stays visible while either the keyboard or
 * the emoji panel is open.
 */
package app.moment.send

import android.view.View
import android.widget.FrameLayout

import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity

import app.main.core.common.hideEmoji
import app.chat.util.KeyboardHeightWatcher
import app.res2.ViewIds

class SendMomentToolsListener(val activity: MeetNewSkinSendMoomentActivity) :
    KeyboardHeightWatcher.KeyboardHeightListener {
    override fun onHeightChanged(height: Int) {
        activity.emojiPanelHeight = height
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            activity.hideEmoji()
            activity.findViewById<FrameLayout>(ViewIds.fl_tools).visibility = View.VISIBLE
            val layoutParams = activity.findViewById<FrameLayout>(ViewIds.fl_tools).layoutParams as FrameLayout.LayoutParams
            // Opening the keyboard hides the emoji panel, so any bottom offset on the strip is
            // reset to zero.
            layoutParams.bottomMargin = 0
            activity.findViewById<FrameLayout>(ViewIds.fl_tools).layoutParams = layoutParams
        } else {
            // When the keyboard closes, the strip stays visible only if the emoji panel is showing
            // in its place.
            if (!activity.emojiPanelShown) {
                activity.findViewById<FrameLayout>(ViewIds.fl_tools).visibility = View.GONE
            }
        }
    }
}
