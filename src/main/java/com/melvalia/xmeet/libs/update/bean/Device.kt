/*
 * Device fields default to values read through UpdateSdk.appContext, so calling the constructor
 * with no arguments needs UpdateSdk.init to have run first.
 */
package com.melvalia.xmeet.libs.update.bean

import app.util.DeviceInfo
import com.melvalia.xmeet.libs.update.UpdateSdk
import java.io.Serializable

data class Device(
    var country: String = DeviceInfo.getSimCountryCode(UpdateSdk.appContext),
    var lang: String = DeviceInfo.getLanguage2(UpdateSdk.appContext),
    var channel: Int = 200,
    var aid: String = DeviceInfo.getAndroidId(UpdateSdk.appContext),
    var version_number: Int = DeviceInfo.getVersionCode(UpdateSdk.appContext),
    var source: Int = 0,
    var gp: Boolean = true
) : Serializable
