package app.funme.main.request

import app.im.api.MessageSender
import com.melvalia.xmeet.im.message.bean.IMMessage

/**
 * Loads one page of a conversation's history through the given sender: [count] messages older
 * than [startMessage] (the newest page when it is null). The callback gets the page.
 */
fun loadHistoryMessages(
    sender: MessageSender,
    conversationId: String,
    count: Int,
    conversationType: Int,
    startMessage: IMMessage?,
    callback: MessageSender.Callback<List<IMMessage>>
) = sender.getHistoryMessages(conversationId, count, conversationType, startMessage, callback)
