package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * targetUser defaults to null, so the request can be built without any arguments.
 */
data class LikeCallConfiigRequest(
    @oo("target_user")
    var targetUser: Int? = null
) : FunmeBaseRequest()
