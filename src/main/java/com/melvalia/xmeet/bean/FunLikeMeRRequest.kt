package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Both fields default to null, so FunLikeMeRRequest() is valid with neither page nor size set.
 */
data class FunLikeMeRRequest(
    @oo("page")
    var page: Int? = null,
    @oo("size")
    var size: Int? = null
) : FunmeBaseRequest() {
}
