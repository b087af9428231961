package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * type has no default, so a list must always be passed, possibly an empty one.
 */
data class LikeDegreesRRequest(
        @oo( "target_ids")
        var type: List<Int>
) : FunmeBaseRequest()
