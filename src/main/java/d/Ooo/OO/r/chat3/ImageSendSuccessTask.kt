/*
 * Runnable for a sent image: it logs, raises sendPhotoCount, then calls onSendSuccess.
 */
package d.Ooo.OO.r.chat3

import app.util.LogPrinter
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage

/**
 * 图片发送成功处理
 */
class ImageSendSuccessTask(
    private val presenter: ChatPresenter,
    private val message: ImageMessage,
    private val imMessage: IMMessage?
) : Runnable {
    override fun run() {
        LogPrinter.logInfo("about_chat", "图片发送成功")
        // The counter is raised before onSendSuccess runs. imMessage must be non-null, or the !!
        // throws.
        presenter.sendPhotoCount++
        presenter.onSendSuccess(message, imMessage!!)
    }
}
