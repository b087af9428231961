/*
 * Sends statistic beans to the upload API as a DES-encrypted, Base64-encoded JSON body. encrypt
 * serialises a list with Gson, encrypts it with the key text from
 * KeyStore.StatisticConfig.statKey3 and wraps the result in a RequestBody. uploadList posts that
 * body synchronously through ApiClient and reports whether the response's sc field reads
 * "success". insert posts a single bean asynchronously, leaving the outcome to a
 * StatisticUploadCallback. Both pass Statistic.code, Statistic.key and the current time in
 * milliseconds.
 */
package app.statistics.upload

import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import app.sdk.core.common.util.logDebugTagged
import app.sdk.core.common.util.logInfoTagged
import com.melvalia.xmeet.KeyStore
import com.melvalia.xmeet.libs.statistics.bean.FunmeStatisticBase
import com.melvalia.xmeet.libs.statistics.bean.Response
import com.melvalia.xmeet.libs.statistics.main.Statistic
import java.nio.charset.Charset
import java.util.Date
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESKeySpec
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

class StatisticUploader {

    companion object {
        fun <T> encrypt(sts: List<T>): RequestBody {
            val JSONString = Gson().toJson(sts)
            val keyString = KeyStore.StatisticConfig.statKey3
            // DESKeySpec throws InvalidKeyException if the key text encodes to fewer than 8 bytes.
            val rawKeyData = keyString.toByteArray()
            // DESKeySpec 只取密钥的前 8 个字节
            val desKeySpec = DESKeySpec(rawKeyData)
            val keyFactory = SecretKeyFactory.getInstance("DES")
            val key: SecretKey = keyFactory.generateSecret(desKeySpec)
            val cipher = Cipher.getInstance("DES")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val encryptedBytes = cipher.doFinal(JSONString.toByteArray())
            val encryptedData: String =
                Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
            var mediaType: MediaType? = "application/json;charset=utf-8".toMediaType()
            // 媒体类型未声明字符集时补上 utf-8
            var toCharset: Charset = Charsets.UTF_8
            // The literal already declares utf-8, so this path always keeps the media type and
            // sets toCharset to UTF-8.
            if (mediaType != null) {
                val declaredCharset = mediaType.charset(null)
                if (declaredCharset == null) {
                    mediaType = "$mediaType; charset=utf-8".toMediaType()
                } else {
                    toCharset = declaredCharset
                }
            }
            val save = encryptedData.toByteArray(toCharset)
            val length = save.size
            // Offset 0 and the array's own length always pass this bounds check.
            okhttp3.internal.checkOffsetAndCount(save.size.toLong(), 0L, length.toLong())
            return save.toRequestBody(mediaType, 0, length)
        }

        fun <T : FunmeStatisticBase> uploadList(beans: List<T>): Boolean {
            // encrypt runs outside the try, so serialisation or cipher exceptions reach the caller
            // instead of yielding false.
            val body = encrypt(beans)
            try {
                val apiService =
                    ApiClient.getInstance().retrofit.create(StatisticUploadApi::class.java)
                val call =
                    apiService.uploadStatistics(
                        Statistic.code,
                        Statistic.key,
                        Date().time,
                        body
                    )
                // execute blocks the calling thread until the response arrives, so this must not
                // run on Android's main thread.
                val response = call.execute()
                val googleResponse: Response? = response.body()
                val statusCode = googleResponse?.sc
                // The comparison ignores case, so "SUCCESS" counts; a missing body or a null sc
                // gives false.
                val isUploadSuccess =
                    statusCode != null && TextUtils.equals(
                        "success",
                        statusCode.lowercase(Locale.getDefault())
                    )
                if (isUploadSuccess) {
                    logInfoTagged("Statistic", "upload success code = ${response.raw().code}")
                } else logDebugTagged(
                    "Statistic",
                    "upload fail code = ${response.raw().code}, msg = ${response.raw().message}"
                )
                return isUploadSuccess
            } catch (e: Exception) {
                logDebugTagged("Statistic", "upload fail msg = ${e.message}, exception = ${e}")
                return false
            }
        }

        fun insert(bean: FunmeStatisticBase) {
            val uploadBeans = arrayListOf(bean)
            val c = encrypt(uploadBeans)
            val statisticUploadCallback = StatisticUploadCallback(UploadSuccessListener.INSTANCE)
            val retrofit = ApiClient.Companion.getInstance().retrofit
            val apiService: StatisticUploadApi = retrofit.create(StatisticUploadApi::class.java)
            val uploadStatisticsCall = apiService.uploadStatistics(Statistic.Companion.code, Statistic.Companion.key, Date().time, c)
            // enqueue returns at once; the callback runs on OkHttp's dispatcher when the call
            // completes.
            uploadStatisticsCall.enqueue(statisticUploadCallback)
        }

    }
}
