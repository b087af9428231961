package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * momentId is a Long, and content is a required non-null String.
 */
data class FunMomentCommeentRequest(
        @oo("moment_id")
        var momentId: Long,
        @oo("content")
        var content: String,
) : FunmeBaseRequest()
