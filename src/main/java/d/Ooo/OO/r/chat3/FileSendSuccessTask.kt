/*
 * Runnable run after a compressed file or video is sent. It logs, raises the presenter's
 * sendPhotoCount and then reports success through onSendSuccess.
 */
package d.Ooo.OO.r.chat3

import app.util.LogPrinter
import com.melvalia.xmeet.chat.presenter.ChatPresenter
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import kotlin.jvm.internal.Ref

/**
 * 压缩文件或视频发送成功处理
 */
class FileSendSuccessTask(
    private val sendResultRef: Ref.ObjectRef<String>,
    private val isVideoRef: Ref.BooleanRef,
    private val presenter: ChatPresenter,
    private val message: FileMessage,
    private val imMessage: IMMessage?
) : Runnable {
    override fun run() {
        LogPrinter.logInfo("about_chat", "压缩或者视频发送成功")
        if (sendResultRef.element == "1" && isVideoRef.element) {
            // 无操作
        }
        // File sends count toward sendPhotoCount, just as images do. imMessage must be non-null
        // here, or the !! throws.
        presenter.sendPhotoCount++
        presenter.onSendSuccess(message, imMessage!!)
    }
}
