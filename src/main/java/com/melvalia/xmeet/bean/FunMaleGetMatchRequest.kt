package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Parameter order is latitude then longitude; the flag is named needFake but tagged "fake".
 */
data class FunMaleGetMatchRequest(
        @SerializedName("latitude")
        var latitude: Double,
        @SerializedName("longitude")
        var longitude: Double,
        @SerializedName("fake")
        var needFake: Boolean,
) : FunmeBaseRequest()
