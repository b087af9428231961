/*
 * Defines a serializable base for request bodies that carries device details. Each Device built
 * with default arguments reads identity, locale, network, version, SIM, country and VPN state
 * through BaseApplication's context. Subclasses inherit the mutable device field that holds it.
 */
package com.melvalia.xmeet.mvpframework.network.entity

import android.content.Context
import android.net.ConnectivityManager

import app.core.common.lib.network.helper.NetworkHelper
import app.util.DeviceInfo

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import java.io.Serializable

open class FunmeBaseRequest : Serializable {
    /**
     * Starts as DEFAULT_DEVICE, but it is a var, so an individual request can be given a different
     * Device.
     */
    var device =
        DEFAULT_DEVICE

    /**
     * Default arguments are evaluated on every construction, so BaseApplication.getContext() must
     * already return a usable context. sim_country is empty when hasSimCard is false. using_vpn
     * falls back to false when getNetworkInfo for TYPE_VPN returns null.
     */
    data class Device(
        val device_id: String = DeviceInfo.getAndroidId(BaseApplication.getContext()),
        val type: Int = 1,
        var lang: String = DeviceInfo.getLanguage2(BaseApplication.getContext()),
        var net_type: String = NetworkHelper.getNetType(BaseApplication.getContext()),
        val channel: String = "1",
        val phone_model: String = DeviceInfo.getDeviceModel(),
        val version_number: Int = DeviceInfo.getVersionCode(BaseApplication.getContext()),
        val version_name: String = DeviceInfo.getVersionName(BaseApplication.getContext()),
        val system_version: String = DeviceInfo.getOsVersion(),
        val package_name: String = DeviceInfo.getPackageName(BaseApplication.getContext()),
        var zone: String = DeviceInfo.getTimeZoneOffset(),
        var has_sim: Boolean = DeviceInfo.hasSimCard(BaseApplication.getContext()),
        var country: String = DeviceInfo.getCountryCode(BaseApplication.getContext()),
        var sim_country: String = if (DeviceInfo.hasSimCard(BaseApplication.getContext())) DeviceInfo.getSimCountryCode(BaseApplication.getContext()) else "",
        var location_country: String = DeviceInfo.lastGeoCountryCode,
        var using_vpn: Boolean = (BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).getNetworkInfo(
            ConnectivityManager.TYPE_VPN
        )?.isConnectedOrConnecting
            ?: false,
        var app: Int = 9
    ) : Serializable
}
