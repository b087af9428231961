package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * location and startup_time have no default; pass them explicitly, even as null.
 */
data class FunGetAdvertiseementRequest(
    @field: oo("location") var location: Int?,
    @field: oo("locations") var locations: List<Int>? = null,
    @field: oo("startup_time") var startup_time: Long?
) : FunmeBaseRequest()
