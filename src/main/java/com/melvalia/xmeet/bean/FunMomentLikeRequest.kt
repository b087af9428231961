package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * The field tagged "type" is a Boolean, not a numeric code.
 */
data class FunMomentLikeRequest(
        @SerializedName("moment_id")
        var momentId: Long,
        @SerializedName("type")
        var type: Boolean,
) : FunmeBaseRequest()
