/*
 * Reports the device's current network kind as a short label, plus whether a VPN is connected.
 * Both read the ConnectivityManager of the application context. Cellular networks are narrowed by
 * subtype into a generation label.
 */
package app.core.common.lib.network.helper

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

/**
 * The kind of network the device uses now, as sent with each request: "wifi", "ethernet", "2g",
 * "3g", "4g", "5g", "mobile" (another cellular kind) or "none".
 */
object NetworkHelper {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getNetType(context: Context): String {
        // A missing connectivity service counts as no network.
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return "none"
        val info = manager.activeNetworkInfo
        // A network that exists but is not connected is reported as "none" too.
        if (info == null || !info.isConnected) {
            return "none"
        }
        return when (info.type) {
            ConnectivityManager.TYPE_WIFI -> "wifi"
            ConnectivityManager.TYPE_ETHERNET -> "ethernet"
            // Example: a mobile network with subtype LTE gives "4g", and HSPAP gives "3g".
            // Subtypes not listed give "mobile".
            ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
                TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
                TelephonyManager.NETWORK_TYPE_IDEN -> "2g"
                TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
                TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
                TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
                TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
                TelephonyManager.NETWORK_TYPE_HSPAP -> "3g"
                TelephonyManager.NETWORK_TYPE_LTE -> "4g"
                TelephonyManager.NETWORK_TYPE_NR -> "5g"
                else -> "mobile"
            }
            else -> "mobile"
        }
    }

    /**
     * True while a VPN carries the traffic.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isUsingVpn(context: Context): Boolean {
        val manager = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        // Looks up the VPN network directly, whichever network is active. A missing entry gives
        // false, and a VPN still connecting counts as in use.
        return manager.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.isConnectedOrConnecting ?: false
    }
}
