/*
 * Holds a chat message carrying a file, photo or video, with its paid or private settings and a
 * local cache path built for it. Extra settings travel as one JSON string in ext: extToJson writes
 * it, and jsonToExt reads it back and then calls getFileUrl to fill fileUrl from the SDK message
 * in originMessage. The two upData methods mirror the viewed and played flags into bits 0 and 1 of
 * imExtraData.
 */
package com.melvalia.xmeet.im.message.bean

import com.tencent.imsdk.v2.V2TIMFileElem
import app.chat.im.ImManager
import app.cache.CacheConfig
import com.tencent.imsdk.v2.V2TIMElem
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.io.File
import org.json.JSONObject

class FileMessage : IMMessage(4) {

    //uuid
    var uuid = ""

    var filename = ""
    /*
    * 文件大小
    * */
    var fileSize = 0

    /*
    * 解压压缩文件解压路径
    * */
    fun getUnzipPath(): String {
        // Cuts at the last '.' in the file name part only. A name with no '.' gets "_unzip"
        // appended, so the folder never is the archive itself.
        val fullPath = path
        // Example: "/c/file/u1ab.zip" gives "/c/file/u1ab". For "/c.d/file/u1ab" the only dot
        // comes before the last '/', so the result is "/c.d/file/u1ab_unzip".
        val dot = fullPath.lastIndexOf('.')
        return if (dot > fullPath.lastIndexOf('/')) fullPath.substring(0, dot) else fullPath + "_unzip"
    }

    /* * 文件路径 */
    var filePath = ""

    /*
    * 文件Url
    * */
    var fileUrl = ""

    /*
    * 文件原始路径
    * */
    var originPath: String? = null

    //0普通文件 1图片文件 2视频文件
    var fileType = "0"
    //是否为私密文件(照片/视频)-非余额支付
    var private = false
    //照片/视频是否需要消耗余额查看
    var filePaid = false
    //私密照片/视频消耗的礼物id
    var giftId = ""
    //私密照片/视频消耗的礼物数
    var giftSum = ""
    /*
    * 照片/视频 是否已看过
    * */
    var fileRead = false

    /*
    * 照片/视频 扩展(入账)
    * 已读状态保存在imExtraData的第0位
    * */
    fun upDataFileReadStatus(isRead: Boolean) {
        fileRead = isRead
        // Clears bit 0 and sets it from the flag; the mask also drops bits above 15. Example:
        // imExtraData 6 with true gives 7, with false stays 6.
        imExtraData = (if (fileRead) 1 else 0) or (imExtraData and 0xfffe)
    }

    /*
    * 视频播放是否完整播放(出账)
    * */
    var fileVideoRead = false

    /*
    * 视频扩展(出账)
    * 播放状态保存在imExtraData的第1位
    * */
    fun upDataFileVideoReadStatus(isRead: Boolean) {
        fileVideoRead = isRead
        // Same scheme on bit 1: imExtraData 1 with true gives 3, and 3 with false gives 1.
        imExtraData = (if (fileVideoRead) 2 else 0) or (imExtraData and 0xfffd)
    }

    var width = 0
    var height = 0
    //视频时长
    var duration = 0L

    /**
     * Cache dir, then "/file/", then the user id joined to uuid with no separator, so user "u1"
     * and uuid "ab" give ".../file/u1ab". Each read calls mkdir, which makes only the last folder.
     */
    val path: String
        get() = if (fileType == "2") {
            val tmpPath = "${CacheConfig.cacheDirPath}/file/"
            File(tmpPath).mkdir()
            "${CacheConfig.cacheDirPath}/file/${ImManager.currentUserId}" + uuid
        } else {
            val tmpPath = "${CacheConfig.cacheDirPath}/file/"
            File(tmpPath).mkdir()
            "${CacheConfig.cacheDirPath}/file/${ImManager.currentUserId}" + uuid
        }

    /*
    * 全部扩展参数转Json存储
    * */
    fun extToJson() {
        // Strings are quoted, while flags and numbers are bare, under the keys jsonToExt reads;
        // uuid, size, names and read flags are not written.
        ext = "{\"type\":\"$fileType\",\"private\":$private,\"paid\":$filePaid,\"giftId\":\"$giftId\",\"giftSum\":\"$giftSum\",\"width\":$width,\"height\":$height,\"duration\":$duration}"
    }

    /*
    * key:value解析转json数据
    * */
    fun jsonToExt() {
        if (ext == "") {
            return
        }
        // If parsing fails, the error is swallowed; ext stays rewritten and the fields keep their
        // values.
        try {
            // Square brackets become braces before parsing, and this rewrites ext itself.
            ext = ext.replace("[","{")
            ext = ext.replace("]","}")
            val jsonObject = JSONObject(ext)
            // Missing keys fall back to the org.json defaults: "" for strings, false for flags, 0
            // for numbers.
            fileType = jsonObject.optString("type")
            private = jsonObject.optBoolean("private")
            filePaid = jsonObject.optBoolean("paid")
            giftId = jsonObject.optString("giftId")
            giftSum = jsonObject.optString("giftSum")
            width = jsonObject.optInt("width")
            height = jsonObject.optInt("height")
            duration = jsonObject.optLong("duration")
            // With no callback, this only refreshes fileUrl.
            getFileUrl()
        } catch (e: Exception) {
        }
    }

    /*
    * 获取第一个文件元素的Url, 失败时回调空字符串
    * */
    fun getFileUrl(call: ((String) -> Unit)? = null) {
        // With no originMessage or no file element, the callback is never called.
        if (originMessage != null) {
            val tim = originMessage as V2TIMMessage
            try {
                val element: V2TIMElem? = tim.fileElem
                run {
                    // The served SDK holds at most one file element per message.
                    if (element is V2TIMFileElem){
                        element.getUrl(object : V2TIMValueCallback<String> {
                            override fun onError(code: Int, desc: String?) {
                                // On error fileUrl keeps its old value.
                                call?.invoke("")
                            }
                            override fun onSuccess(data: String?) {
                                val dataResult = data ?: ""
                                fileUrl = dataResult
                                call?.invoke(dataResult)
                            }

                        })
                        // run is inline, so this returns from getFileUrl.
                        return
                    }
                }
            } catch (e: Exception) {
                call?.invoke("")
            }
        }
    }

    /**
     * fileUrl and fileVideoRead are left out; hashCode uses the same fields, so equal messages
     * hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FileMessage) return false
        if (!super.equals(other)) return false
        if (originPath != other.originPath) return false
        if (uuid != other.uuid) return false
        if (fileSize != other.fileSize) return false
        if (filename != other.filename) return false
        if (filePath != other.filePath) return false
        if (fileType != other.fileType) return false
        if (private != other.private) return false
        if (filePaid != other.filePaid) return false
        if (giftId != other.giftId) return false
        if (giftSum != other.giftSum) return false
        if (fileRead != other.fileRead) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (duration != other.duration) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (originPath?.hashCode() ?: 0)
        result = 31 * result + uuid.hashCode()
        result = 31 * result + fileSize
        result = 31 * result + filename.hashCode()
        result = 31 * result + filePath.hashCode()
        result = 31 * result + fileType.hashCode()
        result = 31 * result + private.hashCode()
        result = 31 * result + filePaid.hashCode()
        result = 31 * result + giftId.hashCode()
        result = 31 * result + giftSum.hashCode()
        result = 31 * result + fileRead.hashCode()
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + duration.hashCode()
        return result
    }

    /**
     * Either flag makes the file private, and isPrivatePhotoOrVideo answers the same.
     */
    fun isPrivate(): Boolean {
        return filePaid || private
    }

    fun isPrivatePhotoOrVideo(): Boolean {
        return filePaid || private
    }

}
