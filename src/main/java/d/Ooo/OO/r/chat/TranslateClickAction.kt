/*
 * Starts a translation: reports a c000_mes_trans_click tracking event, puts the row's translate
 * view in state 1 with no text, then asks the adapter listener to translate the message.
 */
package d.Ooo.OO.r.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.callback.RequestHelper
import app.chat.util.ChatEventTracker
import app.friend.UserProfile
import app.common.view.CommonHelpers
import com.melvalia.xmeet.im.message.bean.TextMessage

class TranslateClickAction(
    private val holder: RecyclerView.ViewHolder,
    private val owner: ChatAdapter,
    private val message: TextMessage,
    private val callback:(Boolean,String)->Unit
) : () -> Unit {

    override fun invoke() {
        val event = CommonHelpers.createTrackData(ChatEventTracker.instance)
        event.operateCode = "c000_mes_trans_click"
        event.extraValue = CommonHelpers.valueOfPlus(UserProfile, 1)
        RequestHelper.reportEvent(event)
        (holder as ChatContentListViewHolder).bindTranslateView(1, null, null)
        // The message id, its text and the result callback go to onMeetRequest; null text is sent
        // as an empty string, and a null listener skips the request.
        owner.listener?.onMeetRequest(message.msgID, message.text ?: "", callback)
    }
}
