/*
 * Observes a changing value and, on each change, redraws at most one row of the fragment's message
 * list: the first fully visible row whose holder is a MessageViewHolder2. The list is looked up by
 * view id on every call, so the fragment's view must exist when onChanged runs, or requireView
 * throws.
 */
package app.chat.call

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.MessageViewHolder2
import app.res2.ViewIds
import com.melvalia.xmeet.bean.LikeNewFeedbackReply
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView

class MessageListObserver(val fragment: ConversationListFragment) : Observer<Any?> {
    override fun onChanged(newFeedbackReply: Any?) {
        newFeedbackReply as LikeNewFeedbackReply?
        val rv = fragment.requireView().findViewById<XFunmeRecyclerView>(ViewIds.rv_message_list)
        val layoutManager = rv.layoutManager as LinearLayoutManager
        var currentPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
        val endPosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
        // Refresh the first completely visible row held by a MessageViewHolder2
        while (true) {
            // NO_POSITION at either end, as with an empty list or no fully visible row, ends the
            // scan with no update. Example: if rows 3 to 6 are fully visible, row 3 is a header
            // and row 4 is a MessageViewHolder2, only position 4 is notified.
            if (currentPosition == RecyclerView.NO_POSITION || endPosition == RecyclerView.NO_POSITION || currentPosition > endPosition) {
                break
            }
            val view: View? = layoutManager.findViewByPosition(currentPosition)
            if (view != null && rv.getChildViewHolder(view) is MessageViewHolder2) {
                fragment.messageAdapter.notifyItemChanged(currentPosition)
                break
            }
            currentPosition++
        }
    }
}
