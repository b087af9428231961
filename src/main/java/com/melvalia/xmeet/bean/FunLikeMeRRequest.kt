package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so FunLikeMeRRequest() is valid with neither page nor size set.
 */
data class FunLikeMeRRequest(
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("size")
    var size: Int? = null
) : FunmeBaseRequest() {
}
