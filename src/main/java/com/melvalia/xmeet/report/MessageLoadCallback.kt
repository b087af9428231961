/*
 * Handles the result of one history-page request for LikeNewChatMessageRRecordActivity. Both
 * outcomes clear the list's inLoading flag, and they hide the loading dialog only if this request
 * showed it. An error shows a toast and closes the activity. A success filters messages by type
 * and content, stops at the first kept message with a negative timestamp, and keeps only status 2.
 * It then prepends the remaining messages, in reversed order, to both the activity's list and the
 * adapter's list.
 */
package com.melvalia.xmeet.report

import app.util.getAppString
import app.config2.FeatureRegistry
import app.im.api.MessageSender
import app.friend.FriendManager
import app.res2.ViewIds
import com.faceunity.nama.ui.ToastUtil
import com.funme.lite.R
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.TextMessage

class MessageLoadCallback(
    val withLoading: Boolean,
    private val activity: LikeNewChatMessageRRecordActivity
) : MessageSender.Callback<List<IMMessage>> {
    override fun onError(code: Int, error: String) {
        if (withLoading) {
            activity.hideLoading()
        }
        activity.findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).inLoading = false
        ToastUtil.showToast(activity, getAppString(R.string.u4))
        activity.finish()
    }

    override fun onSuccess(t: List<IMMessage>) {
        val filtered = ArrayList<IMMessage>()

        val messageList = t
        if (withLoading) {
            activity.hideLoading()
        }
        activity.findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).inLoading = false

        // Example: with pageSize 40, a 25-message page marks noMore; reachedEnd here still holds
        // the value from an earlier page, because this page sets it only in the loop below.
        if (messageList.size < activity.pageSize||activity.reachedEnd) {
            activity.findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).noMore = true
        }

        for (message in messageList) {
            // Types 1 and 2 are always kept; unlisted types are dropped. Type 4 is dropped only
            // when it is a private photo or video and FeatureRegistry.isNotRestricted() returns
            // false. Type 8 is decided by inst, where inst 9 is kept only for messages from the
            // other user.
            val shouldReserve = when (message.messageType) {
                // Assumes every type-0 message is a TextMessage, so any other class throws here; a
                // text that exactly equals the matched notice is dropped.
                0 -> (message as TextMessage).text != ("「User Matched!」")
                1 -> true
                2 -> true
                4 -> {
                    if (message is FileMessage && message.isPrivatePhotoOrVideo()) {
                        FriendManager.getFriendConversation(activity.userId)?.relationship?.toFloat()
                        FeatureRegistry.isNotRestricted()
                    } else {
                        true
                    }
                }

                8 -> {
                    message as CustomMessage
                    if (message.isSelf) {
                        when (message.inst) {
                            2 -> true
                            4 -> true
                            // Keeps call events only when inst_agore_inst is one of these six
                            // outcomes.
                            5 -> arrayListOf(
                                "end_call",
                                "cancel_call",
                                "cancel_call_time_out",
                                "busy",
                                "refuse",
                                "request"
                            ).contains(message.inst_agore_inst)

                            13 -> message.inst_bingo_inst == "Invite"
                            else -> false
                        }
                    } else {
                        when (message.inst) {
                            2 -> true
                            9 -> true
                            4 -> true
                            5 -> arrayListOf(
                                "end_call",
                                "cancel_call",
                                "cancel_call_time_out",
                                "busy",
                                "refuse",
                                "request"
                            ).contains(message.inst_agore_inst)

                            13 -> message.inst_bingo_inst == "Invite"
                            else -> false
                        }
                    }
                }

                else -> false
            }
            // The negative-timestamp check applies only to kept messages; it sets reachedEnd and
            // stops the loop, so every later message in this page is discarded.
            if (shouldReserve) {
                if (message.timestamp < 0) {
                    activity.reachedEnd = true
                    break
                }
                filtered.add(message)
            }
        }

        val filtered2 = ArrayList<IMMessage>()
        filtered.forEach {
            // Only messages with status 2 reach the list.
            if (it.status == 2) {
                filtered2.add(it)
            }
        }

        // Example: a page kept as [m3, m2, m1] is reversed to [m1, m2, m3] and placed ahead of
        // everything already loaded.
        val mergedList = filtered2.reversed()


        activity.messages.addAll(0, mergedList)
        activity.chatAdapter.messages.addAll(0, mergedList)
        // filtered2 and mergedList have the same size, so the inserted range covers exactly the
        // prepended items.
        activity.chatAdapter.notifyItemRangeInserted(0, filtered2.size)

        // Only the first load scrolls, so loading older pages does not pull the user away from
        // where they are reading.
        if (withLoading) {
            activity.findViewById<FunSlipMoreRecyclerView>(ViewIds.xrv_message).scrollToBottom()
        }
    }

}
