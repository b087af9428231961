package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Longitude comes before latitude here; only algorithm is tagged ("model_name"), and it may be
 * null despite the empty default.
 */
data class FunMatchRequest(
        var longitude: Double,
        var latitude: Double,
        var type: Int,
        @SerializedName("model_name")
        var algorithm: String? = ""
) : FunmeBaseRequest()
