package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * The field tagged "type" is a Boolean, not a numeric code.
 */
data class FunMomentLikkeRequest(
        @oo("moment_id")
        var momentId: Long,
        @oo("type")
        var type: Boolean,
) : FunmeBaseRequest()
