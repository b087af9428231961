/*
 * Builds an advertisement request on FunmeBaseRequest, with one location, an optional list of
 * locations that defaults to null, and a startup time.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

data class FunGetAdvertiseementRequest(
    @field: SerializedName("location") var location: Int?,
    @field: SerializedName("locations") var locations: List<Int>? = null,
    @field: SerializedName("startup_time") var startup_time: Long?
) : FunmeBaseRequest()
