package com.melvalia.xmeet.sub.api

import app.friend.UserProfile
import app.util.DeviceInfo
import com.melvalia.xmeet.mvpframework.base.BaseApplication

/**
 * The device and user an order upload comes from. Callers build it with every default, which is
 * read at construction and needs BaseApplication's context ready.
 */
data class FunmeSubsHeader(
    val device_id: String = DeviceInfo.getAndroidId(BaseApplication.getContext()),
    val lang: String = DeviceInfo.getLanguage2(BaseApplication.getContext()),
    val phone_model: String = DeviceInfo.getDeviceModel(),
    val system_version: String = DeviceInfo.getOsVersion(),
    val version_number: Int = DeviceInfo.getVersionCode(BaseApplication.getContext()),
    val version_name: String = DeviceInfo.getVersionName(BaseApplication.getContext()),
    val package_name: String = DeviceInfo.getPackageName(BaseApplication.getContext()),
    val type: Int = 1,
    val country: String = DeviceInfo.getCountryCode(BaseApplication.getContext()),
    val user_id: Int = UserProfile.getInstance().getUserId(),
    val zone: String = DeviceInfo.getTimeZoneOffset(),
)
