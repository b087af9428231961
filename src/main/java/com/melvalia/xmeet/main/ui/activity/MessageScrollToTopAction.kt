/*
 * When the activity holds a message fragment, this action jumps the chats list to position 1
 * without animation.
 */
package com.melvalia.xmeet.main.ui.activity

import app.res2.ViewIds
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView

class MessageScrollToTopAction(val activity: MeetMainActtivity) : () -> Unit {
    override fun invoke() {
        val fragment = activity.messageFragment ?: return
        try {
            // requireView throws if the chats fragment has no view yet; that failure, or a failed
            // lookup, is caught below and the action does nothing.
            fragment.chatsFragment.requireView().findViewById<XFunmeRecyclerView>(ViewIds.rv_message_list).scrollToPosition(1)
        } catch (e: Exception) {
        }
    }

}
