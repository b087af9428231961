package app.statistics.upload

import android.text.TextUtils
import android.util.Base64
import app.json.core.JsonParser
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
import l.c0
import l.w

class StatisticUploader {

    companion object {
        fun <T> encrypt(sts: List<T>): c0 {
            val JSONString = JsonParser().toJson(sts)
            val keyString = KeyStore.StatisticConfig.statKey3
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
            var mediaType: w? = w.o.O("application/json;charset=utf-8")
            // 媒体类型未声明字符集时补上 utf-8
            var toCharset: Charset = Charsets.UTF_8
            if (mediaType != null) {
                val declaredCharset = mediaType.o(null)
                if (declaredCharset == null) {
                    mediaType = w.o.O("$mediaType; charset=utf-8")
                } else {
                    toCharset = declaredCharset
                }
            }
            val save = encryptedData.toByteArray(toCharset)
            val length = save.size
            l.i0.ooO.oo(save.size.toLong(), 0L, length.toLong())
            return l.c0.o.o(save, mediaType, length, 0)
        }

        fun <T : FunmeStatisticBase> uploadBeans(beans: List<T>): Boolean {
            val body = encrypt(beans)
            try {
                val apiService =
                    ApiClient.getInstance().retrofit.O(StatisticUploadApi::class.java)
                val call =
                    apiService.uploadStatistics(
                        Statistic.code,
                        Statistic.key,
                        Date().time,
                        body
                    )
                val response = call.execute()
                val googleResponse: Response? = response.O
                val statusCode = googleResponse?.sc
                val isUploadSuccess =
                    statusCode != null && TextUtils.equals(
                        "success",
                        statusCode.lowercase(Locale.getDefault())
                    )
                if (isUploadSuccess) {
                    logInfoTagged("Statistic", "upload success code = ${response.o.d}")
                } else logDebugTagged(
                    "Statistic",
                    "upload fail code = ${response.o.d}, msg = ${response.o.c}"
                )
                return isUploadSuccess
            } catch (e: Exception) {
                logDebugTagged("Statistic", "upload fail msg = ${e.message}, exception = ${e}")
                return false
            }
        }

        fun upload(bean: FunmeStatisticBase) {
            val uploadBeans = arrayListOf(bean)
            val c = encrypt(uploadBeans)
            val statisticUploadCallback = StatisticUploadCallback(UploadSuccessListener.INSTANCE)
            val retrofit = ApiClient.Companion.getInstance().retrofit
            val apiService: StatisticUploadApi = retrofit.O(StatisticUploadApi::class.java)
            val uploadStatisticsCall = apiService.uploadStatistics(Statistic.Companion.code, Statistic.Companion.key, Date().time, c)
            uploadStatisticsCall.t(statisticUploadCallback)
        }

    }
}
