/*
 * Builds the app's Conversation from an SDK V2TIMConversation by copying its identity, display and
 * unread fields and converting its last message through MessageConverter. Afterwards, the unread
 * count is set to 0 for some kinds of custom last message.
 */
package im.conversation.convert

import app.im.converter.MessageConverter
import com.melvalia.xmeet.im.conversation.bean.Conversation
import com.melvalia.xmeet.im.message.bean.CustomMessage
import com.tencent.imsdk.v2.V2TIMConversation

object ConversationConverter {
    @JvmStatic
    fun toConversation(origin: V2TIMConversation): Conversation {
        val conversation = Conversation()
        conversation.conversationID = origin.conversationID
        // A null or empty userID is stored as "0", so userID is never empty.
        conversation.userID = if (origin.userID.isNullOrEmpty()) "0" else origin.userID
        conversation.groupID = origin.groupID
        conversation.showName = origin.showName
        conversation.faceUrl = origin.faceUrl
        conversation.unreadCount = origin.unreadCount
        // A conversation with no last message gets lastTime 0.
        conversation.lastTime = origin.lastMessage?.timestamp ?: 0
        conversation.lastMessage = MessageConverter.fromV2TIMMessage(origin.lastMessage)
        // && binds tighter than ||: the count is zeroed when cupidRead is true and inst is 9, or
        // inst is 4 with a gift whose isCupid is true. For example, inst 4 with a null gift keeps
        // its count.
        if (conversation.lastMessage is CustomMessage && ((conversation.lastMessage as CustomMessage).inst == 9 || (conversation.lastMessage as CustomMessage).inst == 4 && (conversation.lastMessage as CustomMessage).gift?.isCupid == true)
            && (conversation.lastMessage as CustomMessage).cupidRead) {
            conversation.unreadCount = 0
        }

        // This check does not look at cupidRead or gift.
        if (conversation.lastMessage is CustomMessage
                && (conversation.lastMessage as CustomMessage).inst == 10) {
            // Messages of this type are never counted as unread
            conversation.unreadCount = 0
        }
        return conversation
    }
}
