/*
 * Runnable that hands a failed file message to the presenter's onSendFailed, with no logging or
 * counting.
 */
package d.Ooo.OO.r.chat3

import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.FileMessage

/**
 * 失败任务：回调 onSendFailed 状态更新
 */
class FileSendFailedTask(
    private val presenter: ChatPresenter,
    private val message: FileMessage
) : Runnable {
    override fun run() {
        presenter.onSendFailed(message)
    }
}
