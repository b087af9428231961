/*
 * Runnable for a sent text message: it counts the send, reports success, then may report fraud
 * words. The check runs only in a friend chat whose chatId parses as an integer, where the
 * activity's preview of the other user has a gender equal to 0 and the text is non-null. Matched
 * words go to triggerSwindleWords with the current user's userId6, and fixed success and failure
 * actions handle the response.
 */
package d.Ooo.OO.r.chat3

import app.api.ApiService as ChatApi
import app.chat.callback.executeRequest
import app.friend.UserProfile
import app.moment.filter.FraudReportFailureAction
import app.moment.filter.FraudReportSuccessAction
import app.moment.filter.FraudWordFilter
import app.util.LogPrinter
import app.network.ApiServiceProvider
import com.melvalia.xmeet.bean.FunReportFraudWordRequest
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.TextMessage

/**
 * 文字消息发送成功处理，并对好友会话中的内容进行诈骗词检测上报
 */
class TextSendSuccessTask(
    private val presenter: ChatPresenter,
    private val message: TextMessage,
    private val imMessage: IMMessage?
) : Runnable {
    override fun run() {
        presenter.sendMessageCount++
        LogPrinter.logInfo("about_chat", "文字发送成功")
        // Success is reported before the check, so the message state updates whether or not a
        // report follows. A null imMessage throws here.
        presenter.onSendSuccess(message, imMessage!!)
        if (presenter.chatType == "friend" && presenter.chatId?.toIntOrNull() != null) {
            // Both casts require the presenter's activity to be a MeetNewSkinChaatActivity; any
            // other type throws ClassCastException.
            if ((presenter.activity as MeetNewSkinChaatActivity).userPreviewInfo?.gender != null && message.text != null) {
                val userId = presenter.chatId!!.toInt()
                val gender = (presenter.activity as MeetNewSkinChaatActivity).userPreviewInfo!!.gender!!
                val content = message.text!!
                // 仅对性别为 0 的对方进行检测
                if (gender == 0) {
                    val fraudWords = FraudWordFilter.INSTANCE.matchFraudWords(userId, content)
                    // An empty match list sends no request.
                    if (fraudWords.isNotEmpty()) {
                        val request = ApiServiceProvider.create(ChatApi::class.java).triggerSwindleWords(
                            FunReportFraudWordRequest(fraudWords),
                            UserProfile.getCurrentUser().userId6
                        )
                        executeRequest(
                            request,
                            null,
                            false,
                            FraudReportSuccessAction.INSTANCE,
                            FraudReportFailureAction.INSTANCE
                        )
                    }
                }
            }
        }
    }
}
