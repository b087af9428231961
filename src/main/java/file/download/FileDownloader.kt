package file.download

import app.chat.callback.downloadFileElement
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.tencent.imsdk.message.FileElement
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage

object FileDownloader {

    @JvmField
    var pendingCallbacks = ArrayList<V2TIMCallback>()

    @JvmStatic
    fun downloadFile(message: FileMessage, callback: V2TIMCallback?) {
        message.isDownloading = true
        // originMessage must hold a V2TIMMessage. Any other type throws ClassCastException here,
        // outside the try block.
        val v2TIMMessage = message.originMessage as V2TIMMessage
        try {
            // Only the first file element of the message is downloaded
            for (baseElement in v2TIMMessage.message.messageBaseElements) {
                if (baseElement is FileElement) {
                    // The caller's callback is handed over only inside FileDownloadCallback and is
                    // never invoked directly here.
                    downloadFileElement(baseElement, message.path, FileDownloadCallback(message, callback))
                    return
                }
            }
        } catch (exception: Exception) {
            if (callback != null) {
                exception.toString()
            }
        }
    }
}
