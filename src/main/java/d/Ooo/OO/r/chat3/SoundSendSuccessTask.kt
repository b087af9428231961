/*
 * Runnable for a sent voice message: it logs, raises sendSoundCount, then calls onSendSuccess.
 */
package d.Ooo.OO.r.chat3

import app.util.LogPrinter
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.SoundMessage

/**
 * 语音发送成功处理
 */
class SoundSendSuccessTask(
    private val presenter: ChatPresenter,
    private val message: SoundMessage,
    private val imMessage: IMMessage?
) : Runnable {
    override fun run() {
        LogPrinter.logInfo("about_chat", "语音发送成功")
        // Voice sends have their own counter, separate from sendPhotoCount. imMessage must be
        // non-null, or the !! throws.
        presenter.sendSoundCount++
        presenter.onSendSuccess(message, imMessage!!)
    }
}
