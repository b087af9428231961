package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Coordinates are sent as plain JSON numbers, with no range check here.
 */
data class LikeMatchPoolRequest(
    @SerializedName("latitude")
    var latitude: Double,
    @SerializedName("longitude")
    var longitude: Double,
    @SerializedName("type")
    var type: Int,
) : FunmeBaseRequest()
