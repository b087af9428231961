package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import app.res.StringRes2
import com.melvalia.xmeet.mvpframework.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone

/**
 * Holds no instance state; every helper sits in the companion object, so callers use
 * DeviceInfo.getX(...) from Kotlin or go through the companion field from Java.
 */
class DeviceInfo {

    companion object {
        // The name some Java call sites reach this companion by.
        @JvmField
        val companion: Companion = this

        private const val PREF_LAST_GEO_COUNTRY = "FunMe_ME_LAST_GEO_COUNTRY"
        private const val PREF_PHONE_COUNTRY_CODE = "FunMe_ME_PHONE_COUNTRY_CODE"

        /**
         * Filled by the first getVersionName call and never reset, so later calls return the
         * stored value and do not read from the passed context.
         */
        private var appVersionName: String? = null

        /**
         * 获取app version name
         */
        fun getVersionName(cxt: Context): String {
            if (appVersionName == null) {
                appVersionName = cxt.packageManager.getPackageInfo(getPackageName(cxt), 0).versionName
            }

            return appVersionName!!
        }

        /**
         * 获取app version code
         */
        fun getVersionCode(cxt: Context): Int {
            // Not cached, unlike getVersionName, so every call queries the package manager again.
            return cxt.packageManager.getPackageInfo(getPackageName(cxt), 0).versionCode
        }

        /**
         * 生成随机字符串
         */
        fun randomString(length: Int = 10): String {
            // A new Random is built on each call, so nothing is seeded or shared between calls.
            val r = Random()
            val sb = StringBuilder(length)
            for (i in 0 until length) {
                // nextFloat lies in [0, 1), so the product truncates to 0..25 and each character
                // comes from the 26 consecutive char codes starting at 97; for example, 0.5 * 26 =
                // 13 gives code 110.
                sb.append((97 + (r.nextFloat() * 26).toInt()).toChar())
            }
            return sb.toString()
        }

        /**
         * 获取包名
         */
        fun getPackageName(context: Context): String {
            return context.packageName
        }

        /**
         * 获取设备ID
         */
        fun getAndroidId(context: Context): String {
            return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }

        /**
         * 获取设备 model
         */
        fun getDeviceModel(): String {
            return Build.MODEL
        }

        /**
         * 获取android版本号
         */
        fun getOsVersion(): String {
            return android.os.Build.VERSION.RELEASE
        }

        /**
         * 获取current timestamp
         */
        fun getCurrentTimestamp(): String {
            // The pattern and Locale.CHINA are fixed, so the digit layout does not follow the
            // user's locale, but the clock time is still in the default time zone.
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
            return format.format(Date(System.currentTimeMillis()))
        }

        fun getLocaleCountry(context: Context): String {
            // Uppercases the country of the context's locale, for example "us" becomes "US", so it
            // matches the uppercased SIM code in getCountryCode.
            return context.resources.configuration.locale.country.uppercase(Locale.getDefault())
        }
        
        /**
         * Stays null until the first getSimCountryCode call; an empty ISO string is also stored,
         * so it is not looked up again.
         */
        private var simCountryCode: String? = null
        /**
         * Read through PrefDelegate under its key, with "" as the default; getCountryCode treats
         * "" as no value.
         */
        val lastGeoCountryCode by PrefDelegate(PREF_LAST_GEO_COUNTRY, "")
        private val phoneCountryCode by PrefDelegate(PREF_PHONE_COUNTRY_CODE, "")
        fun hasSimCard(context: Context): Boolean {
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simState = manager.simState
            // Only ABSENT and UNKNOWN count as missing, so states such as PIN_REQUIRED still
            // report a card.
            return !(simState == TelephonyManager.SIM_STATE_ABSENT || simState == TelephonyManager.SIM_STATE_UNKNOWN)
        }
        
        fun getSimCountryCode(context: Context): String {
            if (simCountryCode == null) {
                val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                simCountryCode = manager.simCountryIso.uppercase(Locale.getDefault())
            }
            return simCountryCode!!
        }

        /**
         * Falls back in a fixed order: SIM country, then the stored phone country, then the last
         * geo country, then the locale country. For example, with no SIM and both prefs empty, an
         * en-GB configuration returns "GB".
         */
        fun getCountryCode(context: Context): String {
            var countryCode: String = if (hasSimCard(context)) {
                getSimCountryCode(context)
            } else {
                ""
            }
            if (countryCode.isEmpty()) {
                countryCode = when {
                    phoneCountryCode.isNotEmpty()  -> phoneCountryCode
                    lastGeoCountryCode.isNotEmpty() -> lastGeoCountryCode
                    else -> getLocaleCountry(context)
                }
            }
            return countryCode
        }

        /**
         * 获取当前Locale (默认转化为小写)
         */
        fun getSystemLanguage(): String {
            // LocaleList is read from SDK 24 on, and older versions use the single configuration
            // locale; both use the system resources, not the app's, so any in-app language
            // override is ignored.
            return if (android.os.Build.VERSION.SDK_INT >= 24) Resources.getSystem().configuration.locales.get(0).language.lowercase(Locale.getDefault()) else Resources.getSystem().configuration.locale.language.lowercase(Locale.getDefault())
        }

        /**
         * 获取当前Locale (默认转化为小写)
         */
        fun getLanguage2(context: Context): String {
            // A non-empty language from LocaleManager takes priority over the context
            // configuration and is returned without lowercasing.
            if (!TextUtils.isEmpty(LocaleManager.INSTANCE.getCurLanguage())) {
                return LocaleManager.INSTANCE.getCurLanguage()
            }
            return if (android.os.Build.VERSION.SDK_INT >= 24) context.resources.configuration.locales.get(0).language.lowercase(Locale.getDefault()) else context.resources.configuration.locale.language.lowercase(Locale.getDefault())
        }

        /**
         * 获取时区偏移(如 UTC+8)
         */
        fun getTimeZoneOffset(): String {
            val timeZone = TimeZone.getDefault()
            // rawOffset is in milliseconds and leaves out daylight saving, and integer division
            // truncates toward zero. For example, +5:30 (19800000 ms) gives "UTC+5", and -3:30
            // gives "UTC-3", because the negative number carries its own minus sign.
            val offset = timeZone.rawOffset / 60 / 60 / 1000
            return "UTC" + (if (offset < 0) "" else "+") + offset
        }

        /**
         * 获取屏幕宽度
         */
        fun getScreenWidth(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            // Read from the default display on every call; nothing is cached.
            return wm.defaultDisplay.width
        }

        /**
         * 获取屏幕高度
         */
        fun getScreenHeight(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            return wm.defaultDisplay.height
        }
        fun spToPx(context: Context, sp: Float): Int {
            val r = context.resources
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.displayMetrics)
            // toInt truncates, so 14sp at a scaled density of 2.625 gives 36.75 and returns 36.
            return px.toInt()
        }

        /**
         * dp转换px
         * @param dp Dp
         * @return 单位像素（px）值
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val r = context.resources
            val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.displayMetrics)
            // Truncates the same way as spToPx; for example, 10dp at density 2.625 gives 26.25 and
            // returns 26.
            return px.toInt()
        }

        /**
         * Same result as dpToPx under a second name.
         */
        fun dp2px(context: Context, dp: Float): Int = dpToPx(context, dp)

        @Suppress("unused")
        fun getStatusBarHeight(context: Context): Int {
            // Looks up the dimension by name in the framework's "android" package at runtime
            // rather than through a compiled resource id.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")

            return context.resources.getDimensionPixelSize(resourceId)
        }

        /**
         * copy内容到剪切板
         * @param cxt cxt
         * @param text text
         */
        fun copyToClipboard(cxt: Context, text: String) {
            val clip = cxt.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The app name string resource becomes the clip label, and the copied text itself is
            // plain text.
            val appName = cxt.resources.getString(StringRes2.app_name)
            val clipData = ClipData.newPlainText(appName, text)
            clip.setPrimaryClip(clipData)
        }

        /**
         * measure textView 实际高度
         * @param textPaint textPaint
         * @param textContent text
         */
        @Suppress("unused")
        fun measureTextHeight(textPaint: TextPaint, textContent: String): Int {
            var rect = Rect()
            // getTextBounds measures the glyphs actually present, so the height depends on the
            // content; for example, "ace" measures shorter than "Apg" in the same paint.
            textPaint.getTextBounds(textContent, 0, textContent.length, rect)
            return rect.height()
        }

        /**
         * 是否为RTL布局 (应用支持RTL且当前语言为RTL)
         */
        fun isRtlLayout(): Boolean {
            val isRtlApp =
                0x400000 == BaseApplication.instance
                    .applicationInfo.flags and 0x400000 // FLAG_SUPPORTS_RTL == 1 << 22, 没有这个flag的话, 默认是false
            val isRtlLocal =
                View.LAYOUT_DIRECTION_RTL == TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
            // Both the manifest RTL flag and an RTL default locale are required; an Arabic locale
            // without the flag still gives false.
            return isRtlApp && isRtlLocal
        }

        /**
         * 格式化时间 (根据当前语言环境显示)
         * 中文 :yyyy/MM/dd
         * 英文 :MM/dd/yyyy
         */
        fun formatDateLocalized(date: Date): String {
            val dateFormat: SimpleDateFormat =
                if (Locale.getDefault().language == Locale.CHINA.language) {
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
                } else {
                    SimpleDateFormat("MM/dd/yyyy HH:mm:ss", Locale.getDefault())
                }
            return dateFormat.format(date)
        }

        /**
         * 格式化时间 (根据当前语言环境显示)
         * 中文 :yyyy/MM/dd
         * 英文 :MM/dd/yyyy
         */
        fun formatDate(date: Date): String {
            // Date-only counterpart of formatDateLocalized; the pattern comes from getDatePattern,
            // so both methods choose between the two layouts by the same language test.
            val dateFormat = SimpleDateFormat(getDatePattern(), Locale.getDefault())
            return dateFormat.format(date)
        }

        fun getDatePattern(): String {
            return if (Locale.getDefault().language == Locale.CHINA.language) {
                "yyyy/MM/dd"
            } else {
                "MM/dd/yyyy"
            }
        }
    }
}
