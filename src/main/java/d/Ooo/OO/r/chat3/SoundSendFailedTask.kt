/*
 * Runnable that passes a failed voice message to the presenter's onSendFailed, with no logging or
 * counting.
 */
package d.Ooo.OO.r.chat3

import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.SoundMessage

/**
 * 语音消息发送失败时的处理
 */
class SoundSendFailedTask(
    private val presenter: ChatPresenter,
    private val message: SoundMessage
) : Runnable {
    override fun run() {
        presenter.onSendFailed(message)
    }
}
