/*
 * Wraps the IM SDK's conversation manager behind ConversationManager so callers can delete a
 * conversation and load conversation pages. Each call first checks ImManager.initialized and, if
 * it is false, reports code 0 with "im no init" without reaching the SDK. SDK outcomes are passed
 * to the caller's callback, and a null error description becomes an empty string. Each loaded page
 * keeps only one-to-one (C2C) conversations, each converted through ConversationConverter.
 */
package im.conversation

import app.chat.im.ImManager
import app.im.api.ConversationManager
import app.im.api.IMService
import app.im.api.MessageSender
import com.melvalia.xmeet.im.conversation.bean.Conversation
import com.melvalia.xmeet.im.conversation.bean.ConversationResult
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationManager
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import im.conversation.convert.ConversationConverter

class ConversationRepository : ConversationManager {

    companion object {
        /**
         * The value is a Lazy, so callers read instance.value, and the repository is built only on
         * that first access.
         */
        @JvmStatic val instance = lazy { ConversationRepository() }

        /** The observers told of conversation changes by the SDK listener. */
        @JvmStatic
        fun getListeners(repository: ConversationRepository) = repository.listeners
    }

    val listeners = ArrayList<ConversationManager.ConversationListener>()

    /**
     * Fetched from V2TIMManager on first use, so constructing the repository makes no SDK call.
     */
    val conversationManager: V2TIMConversationManager by lazy { V2TIMManager.getConversationManager() }
    val conversationCache = lazy { ArrayList<Conversation>() }

    /** Deletes the conversation; getConversations is its name in ConversationManager. */
    fun deleteConversation(conversationID: String, actionCallback: IMService.ActionCallback?) =
        getConversations(conversationID, actionCallback)

    /**
     * Deletes the conversation with this ID through the SDK and reports the outcome to
     * actionCallback, which may be null.
     */
    override fun getConversations(conversationID: String, actionCallback: IMService.ActionCallback?) {
        if (!ImManager.initialized) {
            actionCallback?.onError(0, "im no init")
            return
        }
        conversationManager.deleteConversation(conversationID, object : V2TIMCallback {
            override fun onSuccess() {
                actionCallback?.onSuccess()
            }

            override fun onError(code: Int, desc: String?) {
                actionCallback?.onError(code, desc ?: "")
            }
        })
    }

    /** [loadConversationPage] under the name the conversation list's loaders call. */
    fun getConversationList(seq: Long, count: Int, callback: MessageSender.Callback<ConversationResult>) =
        loadConversationPage(seq, count, callback)

    /**
     * Loads one page that starts at seq and holds at most count SDK conversations; the caller
     * passes nextSeq back to fetch the next page.
     */
    override fun loadConversationPage(seq: Long, count: Int, callback: MessageSender.Callback<ConversationResult>) {
        if (!ImManager.initialized) {
            callback.onError(0, "im no init")
            return
        }
        conversationManager.getConversationList(seq, count, object : V2TIMValueCallback<V2TIMConversationResult?> {
            override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
                val conversationResult = ConversationResult()
                val conversationList = ArrayList<Conversation>()
                conversationResult.counversationList = conversationList
                // A null SDK result reads as finished with nextSeq left at seq. For example, seq 0
                // with a null result gives isFinshed true, nextSeq 0 and an empty list, so a
                // caller looping on nextSeq stops.
                conversationResult.isFinshed = v2TIMConversationResult?.isFinished ?: true
                conversationResult.nextSeq = v2TIMConversationResult?.nextSeq ?: seq
                // Non-C2C conversations are dropped, so a page can hold fewer than count entries,
                // or none, even when isFinshed is false.
                v2TIMConversationResult?.conversationList
                    ?.forEach { v2TIMConversation ->
                        if (v2TIMConversation.type == V2TIMConversation.V2TIM_C2C) {
                            conversationList.add(ConversationConverter.toConversation(v2TIMConversation))
                        }
                    }
                // The list was attached to the result before it was filled, so the result already
                // carries every converted conversation.
                callback.onSuccess(conversationResult)
            }

            override fun onError(code: Int, desc: String?) {
                callback.onError(code, desc ?: "")
            }
        })
    }

    data class ImNewMessage(val list: ArrayList<Conversation>)

    data class ImMessageChange(val list: ArrayList<Conversation>)
}
