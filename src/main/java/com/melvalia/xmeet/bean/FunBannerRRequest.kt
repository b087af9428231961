package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Adds a mutable location to whatever fields FunmeBaseRequest already carries.
 */
data class FunBannerRRequest(
        @oo("location")
        var location: Int
) : FunmeBaseRequest()
