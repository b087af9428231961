package file.download

import com.tencent.imsdk.v2.V2TIMElem
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.tencent.imsdk.v2.V2TIMFileElem
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage

object FileDownloader {

    @JvmField
    var pendingCallbacks = ArrayList<V2TIMCallback>()

    @JvmStatic
    fun downloadFile(message: FileMessage, callback: V2TIMCallback?) {
        message.downloading = true
        // originMessage must hold a V2TIMMessage. Any other type throws ClassCastException here,
        // outside the try block.
        val v2TIMMessage = message.originMessage as V2TIMMessage
        try {
            // Only the first file element of the message is downloaded
            for (baseElement in listOf<V2TIMElem?>(v2TIMMessage.fileElem)) {
                if (baseElement is V2TIMFileElem) {
                    // The caller's callback is handed over only inside FileDownloadCallback and is
                    // invoked directly here only when the message has no file element.
                    baseElement.downloadFile(message.path, FileDownloadCallback(message, callback))
                    return
                }
            }
            message.downloading = false
            callback?.onError(-1, "message has no file element")
        } catch (exception: Exception) {
            if (callback != null) {
                exception.toString()
            }
        }
    }
}
