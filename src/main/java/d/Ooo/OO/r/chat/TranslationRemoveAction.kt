/*
 * Drops the message's cached translation and resets the row's translate view to state 0 with no
 * text or listener.
 */
package d.Ooo.OO.r.chat

import androidx.recyclerview.widget.RecyclerView
import app.data.db.MessageTranslate
import com.melvalia.xmeet.im.message.bean.TextMessage

class TranslationRemoveAction(
    private val message: TextMessage, private val holder: RecyclerView.ViewHolder
) : () -> Unit {

    override fun invoke() {
        MessageTranslate.cache.remove(message.msgID)
        (holder as ChatContentListViewHolder).bindTranslateView(0, null, null)
    }
}
