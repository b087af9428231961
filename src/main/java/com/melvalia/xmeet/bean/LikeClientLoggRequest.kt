package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * content is non-null and has no default, so every caller must supply it.
 */
data class LikeClientLoggRequest(
    @oo("content")
    val content: String
) : FunmeBaseRequest()
