/*
 * Uploads local files to an OSS bucket under dated, randomized keys and builds resize URLs for
 * them. One shared instance, created when the companion initializes, sends image, signature and
 * voice uploads through uploadFile. That method puts the file asynchronously on the static
 * ossClient and posts the outcome to the main thread. Feedback uploads block instead and return
 * the file URL.
 */
package app.image

import android.os.Handler
import android.os.Looper
import app.chat.callback.reportTrack
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import d.Ooo.OO.track.BaseTrackData
import app.util.DeviceInfo
import app.util.logDebugTagged
import app.util.logInfoTagged
import com.melvalia.xmeet.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class OssUploader private constructor() {

    /**
     * The two outcomes go by swapped names: onSuccess() is called when an upload failed, and
     * onFailure(url) with the uploaded object's key when it succeeded.
     */
    interface UploadCallback {
        fun onSuccess()
        fun onFailure(errorMessage: String)
        fun onProgress(progress: Float)
    }

    val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    // 单例实例创建
    companion object {

        @get:JvmName("lazyInstance")
        val instance: OssUploader by lazy {
            OssUploader()
        }

        /**
         * While this is null every upload is skipped: uploadFile makes no callback call and
         * uploadFeedback returns an empty string.
         */
        @JvmField
        var ossClient: OSSClient? = null

        /**
         * Read from KeyStore on each access, whereas urlPrefix is copied once when the companion
         * initializes.
         */
        private val bucketName: String
            get() = KeyStore.OssKeys.ossBucket
        @JvmField
        val urlPrefix: String = KeyStore.OssKeys.ossEndpoint
        fun getUrlPrefix(): String = urlPrefix
        /**
         * Despite the name this returns the OSS access key id; regionName returns the access key
         * secret and signatureSalt the callback key.
         */
        val endpointHost: String
            get() = KeyStore.OssKeys.ossAccessKeyId
        val regionName: String
            get() = KeyStore.OssKeys.ossAccessKeySecret
        val signatureSalt: String
            get() = KeyStore.OssKeys.ossCallbackKey

        @JvmStatic
        fun getInstance(): OssUploader = instance

        /** The shared uploader and the prefix of uploaded files' urls, as fields for Java callers. */
        @JvmField
        val INSTANCE: OssUploader = instance

        /**
         * Reading instance here forces the lazy singleton at companion init, so instance must stay
         * declared above these fields or its delegate would not exist yet.
         */
        @JvmField
        val emptyInstance: OssUploader = instance

        @JvmField
        val baseUrl: String = KeyStore.OssKeys.ossEndpoint

        @JvmField
        val URL_PREFIX: String = KeyStore.OssKeys.ossEndpoint
    }

    // 上传图片
    fun uploadImage(filePath: String, callback: UploadCallback?) {
        // Keys take the form user-img/<yyyy-MM-dd>/<epoch millis><random string>.jpg; the date
        // uses the device's time zone, and Locale.ENGLISH keeps its digits ASCII.
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        val fileTime = Date().time
        val randomSuffix = DeviceInfo.randomString()
        // 构建OSS对象存储路径
        val objectKey = "user-img/$dateStr/$fileTime${randomSuffix}.jpg"
        uploadFile(filePath, objectKey, callback)
    }

    fun uploadSignature(filePath: String, callback: UploadCallback?) {
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        val fileTime = Date().time
        val randomSuffix = DeviceInfo.randomString()
        // 构建OSS对象存储路径
        val objectKey = "user-signature/$dateStr/$fileTime${randomSuffix}.png"
        uploadFile(filePath, objectKey, callback)
    }

    // 根据图片URL和目标尺寸动态生成OSS缩略图URL
    fun buildResizedUrl(url: String, height: Int, width: Int): String {
        // Joins an existing query with & or starts one with ?; for example "a.jpg" with height 100
        // and width 200 gives "a.jpg?x-oss-process=image/resize,m_mfit,h_100,w_200".
        return if (url.contains("?")) {
            url + String.format("&x-oss-process=image/resize,m_mfit,h_%s,w_%s", height, width)
        } else {
            url + String.format("?x-oss-process=image/resize,m_mfit,h_%s,w_%s", height, width)
        }
    }

    // 上传用户反馈图片
    fun uploadFeedback(filePath: String): String {
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        val fileTime = Date().time
        val randomSuffix = DeviceInfo.randomString()
        val objectKey = "user-feedback/$dateStr/$fileTime${randomSuffix}.jpg"

        val request = PutObjectRequest(bucketName, objectKey, filePath)
        // putObject is synchronous, so this blocks its thread until the request ends; any status
        // but 200, a null client or an exception yields an empty string.
        return try {
            val response = ossClient?.putObject(request)
            if (response?.statusCode == 200) {
                urlPrefix + objectKey
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    // 文件上传实现（图片/语音）
    fun uploadFile(filePath: String, objectKey: String, callback: UploadCallback?) {
        val request = PutObjectRequest(bucketName, objectKey, filePath)
        val storageHandle = UploadProgressListener(this, callback)
        request.setProgressCallback(storageHandle)

        // Timing starts before the asynchronous call, so the reported duration covers the whole
        // request.
        val uploadStartTime = System.currentTimeMillis()
        ossClient?.asyncPutObject(request ,object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            // The SDK calls these from its own thread, so both outcomes post their callback work
            // to mainHandler.
            override fun onSuccess(request: PutObjectRequest, response: PutObjectResult) {
                logInfoTagged(this, "PutObject", "UploadSuccess")

                mainHandler.post(ObjectDeleteTask(this, objectKey, callback))

                // 上传耗时监控
                if (objectKey.endsWith("jpg")) {
                    // Reached only for keys ending in jpg, so image uploads report their time in
                    // milliseconds while png signatures and m4a voice files do not.
                    val trackData = BaseTrackData()
                    trackData.eventName = "t000_app_uploadpics_time"
                    trackData.eventValue = (System.currentTimeMillis() - uploadStartTime).toString()
                    reportTrack(trackData)
                }
            }

            override fun onFailure(request: PutObjectRequest, e: ClientException?, error: ServiceException?) {
                e?.printStackTrace()
                // Service errors have their code, request id, host id and raw message logged;
                // client exceptions only get a stack trace.
                error?.let { e ->
                    logDebugTagged(this, "ErrorCode", e.errorCode)
                    logDebugTagged(this, "RequestId", e.requestId)
                    logDebugTagged(this, "HostId", e.hostId)
                    logDebugTagged(this, "RawMessage", e.rawMessage)
                }

                mainHandler.post(UploadCompleteRunnable(callback))
            }
        })
    }

    // 上传语音
    fun uploadVoice(filePath: String, callback: UploadCallback?) {
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())
        val fileTime = Date().time
        val randomSuffix = DeviceInfo.randomString()
        val objectKey = "user-voice/$dateStr/$fileTime${randomSuffix}.m4a"
        uploadFile(filePath, objectKey, callback)
    }
}
