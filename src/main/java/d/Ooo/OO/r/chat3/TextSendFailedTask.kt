/*
 * Runnable that logs a text send failure and passes the message to onSendFailed. Unlike the
 * success path, it changes no counter.
 */
package d.Ooo.OO.r.chat3

import app.util.LogPrinter
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.TextMessage

/**
 * 文字消息发送失败时的处理
 */
class TextSendFailedTask(
    private val presenter: ChatPresenter,
    private val message: TextMessage
) : Runnable {
    override fun run() {
        LogPrinter.logInfo("about_chat", "文字发送失败")
        presenter.onSendFailed(message)
    }
}
