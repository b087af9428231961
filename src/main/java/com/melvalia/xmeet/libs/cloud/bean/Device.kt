package com.melvalia.xmeet.libs.cloud.bean

import android.os.Build

import com.melvalia.xmeet.libs.cloud.CloudSdk

import app.network.util.NetworkUtil
import app.util.DeviceInfo

import java.io.Serializable

/**
 * Each default runs on every construction, so CloudSdk.appContext must be set before a Device is
 * built without arguments. The phone model is Build.MODEL, read through DeviceInfo.
 */
data class Device(
    var version_number: Int = DeviceInfo.getVersionCode(CloudSdk.appContext),
    var type: Int = 1,
    var phone_model: String = DeviceInfo.getDeviceModel(),
    var net_type: String = NetworkUtil.getNetworkType(CloudSdk.appContext),
    var device_id: String = DeviceInfo.getAndroidId(CloudSdk.appContext),
    var lang: String = DeviceInfo.getLanguage2(CloudSdk.appContext),
    var country: String = DeviceInfo.getSimCountryCode(CloudSdk.appContext)
):Serializable
