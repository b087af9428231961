package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * The userId list is nullable with no default, so callers pass null explicitly.
 */
data class LikeDeleteFrienndsRequest(
        @oo("user_ids")
        var userId: List<Int>?
) : FunmeBaseRequest()
