package d.Ooo.OO.r.chat

import android.text.style.ClickableSpan
import android.view.View
import app.chat.util.ChatEventTracker
import app.friend.UserProfile

/**
 * A span that runs the given listener with the tapped widget.
 */
class ClickableSpanWrapper(private val listener: View.OnClickListener) : ClickableSpan() {

    override fun onClick(widget: View) {
        listener.onClick(widget)
        // Each tap on the span is logged with the user's source.
        ChatEventTracker.instance.logVerifyTip(UserProfile.getInstance().howFromA())
    }
}
