/*
 * Starts the IM SDK download of one chat message's media, choosing the route by the wrapper's
 * class: image, sound or file. The image and sound branches cast originMessage to V2TIMMessage and
 * call the SDK on it, while files are handed to FileDownloader. Each branch wraps a V2TIMCallback
 * that reports completion through the shared listener field. The listener is read only when a
 * callback fires, so it should be set before downloadMedia is called. Messages of any other class
 * are left untouched.
 */
package app.chat.util

import app.chat.callback.RequestHelper
import app.chat.callback.elementsOf
import com.melvalia.xmeet.im.message.bean.FileMessage
import com.melvalia.xmeet.im.message.bean.IMMessage
import com.melvalia.xmeet.im.message.bean.ImageMessage
import com.melvalia.xmeet.im.message.bean.ImageType
import com.melvalia.xmeet.im.message.bean.SoundMessage
import com.tencent.imsdk.v2.V2TIMSoundElem
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import file.download.FileDownloader
import file.download.ImageDownloadCallback
import file.download.SoundDownloadCallback

class MediaDownloader {
    /**
     * Carries no result and no message reference, so the receiver learns only that some download
     * ended.
     */
    interface DownloadListener {
        fun onFinished()
    }
    var listener: DownloadListener? = null

    fun downloadMedia(m: IMMessage) {
        if (m is ImageMessage) {
            // onFinished is called on both error and success, so the listener also hears about
            // failed image downloads.
            val callback_image = object : V2TIMCallback {
                override fun onError(errorCode: Int, errorDesc: String?) {
                    listener?.onFinished()
                }
                override fun onSuccess() {
                    listener?.onFinished()
                }
            }
            // Marks the message as in progress before any request is issued. This class never
            // resets the flag.
            m.downloading = true
            val v2TIMMessage = m.originMessage as V2TIMMessage
            val imageList = m.getImageList()

            // Only wrapper entries of type Origin start a download. For each such entry, every SDK
            // image of type 0 in the element is saved to that entry's path.
            for (imageObj in imageList) {
                if (imageObj.getImageType() === ImageType.Origin) {
                    val timImageElem = v2TIMMessage.getImageElem()
                    val timImageList = timImageElem.getImageList()
                    for (v2TIMImage in timImageList) {
                        // type 0 is the original-size image
                        if (v2TIMImage.getType() == 0) {
                            v2TIMImage.downloadImage(imageObj.getPath(),
                                ImageDownloadCallback(
                                    imageObj,
                                    callback_image,
                                    m
                                )
                            )
                        }
                    }
                }
            }
        } else if (m is SoundMessage) {

            val callback_sound = object : V2TIMCallback {
                override fun onSuccess() {
                    listener?.onFinished()
                }
                override fun onError(errorCode: Int, errorDesc: String?) {
                }
            }
            m.downloading = true
            val v2TIMMessage = m.originMessage as V2TIMMessage

            // Any exception while reading elements or starting the request is swallowed inside
            // this branch.
            try {
                // The elements are scanned in order, and the first V2TIMSoundElem found is the
                // only one downloaded.
                val proto = elementsOf(v2TIMMessage)
                val count = proto.size
                for (i in 0 until count) {
                    val elem = proto[i]
                    if (elem is V2TIMSoundElem) {
                        val sound = elem as V2TIMSoundElem
                        RequestHelper.downloadSound(
                            element = sound,
                            path = m.getPath(),
                            callback = SoundDownloadCallback(
                                callback_sound,
                                m
                            )
                        )
                        // Stops after one request, so a message with several sound elements still
                        // downloads just one file.
                        break
                    }
                }
            } catch (_: Exception) { }
        } else if (m is FileMessage) {
            // This branch does not set the downloading flag; FileDownloader receives the whole
            // message.
            FileDownloader.downloadFile(
                message = m,
                callback = object : V2TIMCallback {
                    override fun onSuccess() {
                        listener?.onFinished()
                    }
                    override fun onError(errorCode: Int, errorDesc: String?) {
                    }
                },
            )
        }
    }

}
