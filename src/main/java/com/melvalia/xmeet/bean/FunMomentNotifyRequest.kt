package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Serialized with cursor and size alongside whatever FunmeBaseRequest contributes.
 */
data class FunMomentNotifyRequest(
    @SerializedName("cursor")
    var cursor: Long,

    @SerializedName("size")
    var size: Int,
):FunmeBaseRequest()
