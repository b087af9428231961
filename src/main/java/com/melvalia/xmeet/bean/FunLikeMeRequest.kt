package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so FunLikeMeRequest() is valid with neither page nor size set.
 */
data class FunLikeMeRequest(
    @SerializedName("page")
    var page: Int? = null,
    @SerializedName("size")
    var size: Int? = null
) : FunmeBaseRequest() {
}
