/*
 * Periodically refreshes A/B-test configuration. params collects request fields from the lateinit
 * properties, the device and appContext. When AlarmReceiver gets a broadcast, it passes params to
 * AbTestFetch.fetch and then calls scheduleNextFetch, which stores the next due time in
 * AbTestCache and sets a one-shot wake-up alarm eight hours ahead. The companion holds the shared
 * instance and appContext. These, and every lateinit field, must be assigned before params is
 * first read.
 */
package app.sdk.core.feature.abtest.center

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.sdk.core.common.util.logInfoTagged
import app.sdk.core.feature.abtest.cache.AbTestCache
import app.sdk.core.feature.abtest.fetch.AbTestFetch
import com.client.app.libs.ab.sdk.AbTestSdk
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Date
import java.util.Locale

/**
 *  @des 定时获取AbTest接口
 */
class AbTestCenter {

    lateinit var productKey: String

    lateinit var sid: String

    lateinit var cid: String

    lateinit var entrance: String

    lateinit var cdays: String

    lateinit var isUpgrade: String

    lateinit var userFrom: String

    lateinit var utmSource: String

    /**
     * Built once, on first access, so later changes to the lateinit fields are not reflected;
     * reading it before they are all set throws UninitializedPropertyAccessException.
     */
    val params: Map<String, String> by lazy {
        HashMap<String,String>().apply {
            put("gzip", "0")
            put("pkgname", appContext.packageName)
            put("sid",sid)
            put("cid",cid)
            val packageInfo = appContext.packageManager.getPackageInfo(appContext.packageName, 0)
            val versionCode = packageInfo.versionCode
            put("cversion", versionCode.toString())
            val telephonyManager =
                appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // The country comes from the SIM when its ISO code is non-empty, otherwise from the
            // first configured locale (API 24+) or the legacy locale; either way it is
            // upper-cased, e.g. "us" becomes "US".
            val local: String = if (TextUtils.isEmpty(telephonyManager.simCountryIso)) {
                if (Build.VERSION.SDK_INT >= 24) {
                    appContext.resources.configuration.locales.get(0).country
                } else {
                    appContext.resources.configuration.locale.country
                }.uppercase(Locale.getDefault())
            } else telephonyManager.simCountryIso.uppercase(Locale.getDefault())
            put("local",local)
            put("utm_source",utmSource)
            put("entrance",entrance)
            put("cdays",cdays)
            put("isupgrade",isUpgrade)
            val androidId = Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)
            put("aid",androidId)
            put("user_from",userFrom)
            put("sdk_stat", "1")
            put("prodkey",productKey)
        }
    }

    fun scheduleNextFetch() {
        // 8 * 60 * 60 * 1000 = 28,800,000 ms, which fits in an Int before being added to the Long
        // clock value.
        val next8Hours = System.currentTimeMillis() + 8 * 60 * 60 * 1000
        val cache = AbTestCache.instance
        // The due time is persisted immediately so that it is written even though the alarm itself
        // is not.
        cache.put("time_to_get_abtest", next8Hours)
        cache.commit()

        logInfoTagged(
            "abtestcenter",
            "next get ab time = ${
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault()
                ).format(Date(next8Hours))
            }"
        )

        val intent = Intent("action_to_get_abtest")
        // Request code 0 with the same action yields the same PendingIntent each time; API 31+
        // requires an explicit mutability flag, hence FLAG_IMMUTABLE there.
        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            0,
            intent,
            if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
        )
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC_WAKEUP fires on wall-clock time and can wake the device; the alarm fires once, and
        // the receiver's reschedule is what keeps the cycle going.
        alarmManager.set(AlarmManager.RTC_WAKEUP, next8Hours, pendingIntent)
    }

    /**
     * Being inner, it uses this AbTestCenter's params and reschedules through it, so fetching
     * always precedes setting the next alarm.
     */
    inner class AlarmReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            AbTestFetch.fetch(params, null)
            scheduleNextFetch()
        }
    }

    companion object {

        /**
         * Delegates both ways to AbTestSdk, so the key lives only there.
         */
        var accessKey: String?
            get() = AbTestSdk.accessKey
            set(value) {
                AbTestSdk.accessKey = value
            }

        lateinit var instance: AbTestCenter

        lateinit var appContext: Context
    }

    interface AbTestCallback {
        fun onFailure(error: Throwable)
        fun onSuccess(result: String)

        // A config read from the cache is handed on like a fetched one.
        fun onConfigLoaded(result: String) = onSuccess(result)
    }
}
