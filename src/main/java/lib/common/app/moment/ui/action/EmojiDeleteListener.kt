package lib.common.app.moment.ui.action

import android.view.View
import app.res2.ViewIds
import com.melvalia.xmeet.chat.ui.MeetChatEditView
import com.melvalia.xmeet.square.ui.activity.LikeNewMomentSquareeDetailActivity

/**
 * The emoji panel's delete key on the moment detail: each click removes one character from the
 * end of the comment input.
 */
class EmojiDeleteListener(val activity: LikeNewMomentSquareeDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<MeetChatEditView>(ViewIds.et_input).deleteLastChar()
    }
}
