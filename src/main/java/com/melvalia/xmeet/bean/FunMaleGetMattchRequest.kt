package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Parameter order is latitude then longitude; the flag is named needFake but tagged "fake".
 */
data class FunMaleGetMattchRequest(
        @oo("latitude")
        var latitude: Double,
        @oo("longitude")
        var longitude: Double,
        @oo("fake")
        var needFake: Boolean,
) : FunmeBaseRequest()
