package com.melvalia.xmeet.bean

import android.os.Build

import com.melvalia.xmeet.mvpframework.base.BaseApplication

import deps.core.common.utils.device.network.NetworkUtils
import deps.core.common.utils.system.BuyDialog

import java.io.Serializable

open class MeetBasePayRequest {
    var device: Device = Device()

    /**
     * Each default reads BaseApplication.getContext() whenever a request is built, so the
     * application context must already be available.
     */
    data class Device constructor(
        val did: String = BuyDialog.getAndroidId(BaseApplication.getContext()),
        val dtype: Int = 1,
        val lang: String = BuyDialog.getLanguage2(BaseApplication.getContext()),
        val country: String = BuyDialog.getCountryCode(BaseApplication.getContext()),
        val net_type: String = NetworkUtils.getNetType(BaseApplication.getContext()),
        val channel: String = "1",
        val phone_model: String = BuyDialog.getDeviceModel().run {
            // run returns its block's value, so Build.MODEL is what gets sent.
            Build.MODEL
        },
        val app_version_number: Int = BuyDialog.getVersionCode(BaseApplication.getContext()),
        val app_version_name: String = BuyDialog.getVersionName(BaseApplication.getContext()),
        val system_version_name: String = BuyDialog.getOsVersion().run {
           // System version comes from Build.VERSION.RELEASE, the last expression of run.
           Build.VERSION.RELEASE
        },
        val app: String = "9"
    ) :
        Serializable
}
