/*
 * Models a video chat message on top of IMMessage, holding local source paths, per-user cache file
 * locations, media sizes and extra flags carried in the ext string. jsonToExt fills the flag and
 * dimension fields from ext, and extToJson writes them back, so a received message needs jsonToExt
 * before those fields mean anything. getVideoUrl asks the wrapped SDK message for a download URL
 * and hands it to a callback, with an empty string on failure. equals and hashCode extend the base
 * class comparison with the media fields.
 */
package com.melvalia.xmeet.im.message.bean

import app.chat.callback.RequestHelper
import app.chat.im.ImManager
import app.cache.CacheConfig
import com.tencent.imsdk.v2.V2TIMVideoElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import org.json.JSONObject

class VideoMessage : IMMessage(3) {

    var originVideoPath: String = ""
    var originSnapshotPath: String = ""

    var format = "mp4"
    var snapshotUUID = ""
    var snapshotSize = 0
    var height = 0
    var width = 0
    var videoUUID = ""
    var videoSize = 0
    var duration = 0

    var fileType = "0"
    var `private` = false
    var filePaid: Boolean = false  //是否已付费
    var fileRead: Boolean = false  //是否已查看
    var giftId = ""
    var giftSum = ""

    val snapshotPath: String
        get() {
            // mkdir creates only the last directory level, and its result is ignored; the user id
            // and UUID are joined with no separator, so user "42" and UUID "ab" give
            // ".../snapshot/42ab.jpg".
            File(CacheConfig.cacheDirPath + "/snapshot/").mkdir()
            return CacheConfig.cacheDirPath + "/snapshot/" + ImManager.currentUserId + "$snapshotUUID.jpg"
        }

    val videoPath: String
        get() {
            File(CacheConfig.cacheDirPath + "/video/").mkdir()
            // The extension is always .mp4, whatever format holds.
            return CacheConfig.cacheDirPath + "/video/" + ImManager.currentUserId + "$videoUUID.mp4"
        }

    fun jsonToExt() {
        // An empty ext leaves every field unchanged.
        if (this.ext.isEmpty()) {
            return
        }
        // ext may arrive with square brackets in place of braces
        this.ext = ext.replace("[", "{")
        // Every bracket is replaced, including any inside string values.
        this.ext = ext.replace("]", "}")
        // JSONObject throws JSONException on text that still does not parse.
        JSONObject(ext).let {
            fileType = it.optString("type")
            `private` = it.optBoolean("private")
            filePaid = it.optBoolean("paid")
            giftId = it.optString("giftId")
            giftSum = it.optString("giftSum")
            // optString gives "" for a missing key, so a missing width, height or duration makes
            // toInt throw; numbers written by extToJson come back as text and parse normally.
            width = it.optString("width").toInt()
            height = it.optString("height").toInt()
            duration = it.optString("duration").toInt()
        }
    }

    /**
     * fileRead and the path and UUID fields are not written, so they do not survive a round trip
     * through ext.
     */
    fun extToJson() {
        this.ext = buildString {
            append("{\"type\":\"")
            append(fileType)
            append("\",\"private\":")
            append(`private`)
            append(",\"paid\":")
            append(filePaid)
            append(",\"giftId\":\"")
            append(giftId)
            append("\",\"giftSum\":\"")
            append(giftSum)
            append("\",\"width\":")
            append(width)
            append(",\"height\":")
            append(height)
            append(",\"duration\":")
            append(duration)
            append("}")
        }
    }

    /**
     * The ext flags (fileType, private, paid, gift fields, fileRead) are left out, matching
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoMessage) return false
        if (!super.equals(other)) return false

        if (originVideoPath != other.originVideoPath) return false
        if (originSnapshotPath != other.originSnapshotPath) return false
        if (format != other.format) return false
        if (snapshotUUID != other.snapshotUUID) return false
        if (snapshotSize != other.snapshotSize) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (videoUUID != other.videoUUID) return false
        if (videoSize != other.videoSize) return false
        if (duration != other.duration) return false

        return true
    }

    fun getVideoUrl(callback: (String) -> Unit) {
        // A null originMessage ends the call without invoking the callback.
        if (originMessage == null) return
        // The cast sits outside the try block, so an originMessage of another type throws to the
        // caller.
        val tim = originMessage as V2TIMMessage
        try {
            val element: V2TIMVideoElem? = tim.videoElem
            // The return inside run leaves getVideoUrl itself; a null element ends the call with
            // no callback.
            run {
                // The served SDK holds at most one video element per message.
                if (element != null) {
                    element.getVideoUrl(object : V2TIMValueCallback<String> {
                        override fun onSuccess(url: String?) {
                            // A null URL reaches the callback as "".
                            url.orEmpty().let(callback)
                        }

                        override fun onError(code: Int, desc: String?) {
                            callback.invoke("")
                        }
                    })
                    return
                }
            }
        } catch (e: Exception) {
            // Only exceptions thrown before the SDK call returns land here.
            callback.invoke("")
        }
    }

    /**
     * Mixes the same fields that equals compares, each step multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + originVideoPath.hashCode()
        result = 31 * result + originSnapshotPath.hashCode()
        result = 31 * result + format.hashCode()
        result = 31 * result + snapshotUUID.hashCode()
        result = 31 * result + snapshotSize
        result = 31 * result + height
        result = 31 * result + width
        result = 31 * result + videoUUID.hashCode()
        result = 31 * result + videoSize
        result = 31 * result + duration
        return result
    }


}
