/*
 * Each call passes straight through to the DeviceInfo method of the same name, and nothing is
 * cached here.
 */
package deps.core.common.utils.system

import android.content.Context
import app.util.DeviceInfo

/**
 * Device facts sent with pay requests, read through DeviceInfo.
 */
class BuyDialog {
    companion object {
        fun getAndroidId(context: Context): String = DeviceInfo.getAndroidId(context)

        fun getLanguage2(context: Context): String = DeviceInfo.getLanguage2(context)

        fun getCountryCode(context: Context): String = DeviceInfo.getCountryCode(context)

        /**
         * Model and OS version need no Context.
         */
        fun getDeviceModel(): String = DeviceInfo.getDeviceModel()

        fun getVersionCode(context: Context): Int = DeviceInfo.getVersionCode(context)

        fun getVersionName(context: Context): String = DeviceInfo.getVersionName(context)

        fun getOsVersion(): String = DeviceInfo.getOsVersion()
    }
}
