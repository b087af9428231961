package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Ids are Int, unlike the Long comment ids; no defaults.
 */
data class LikePayMessageLListRequest(
    @oo("from_id")
    var fromId:Int,
    @oo("to_id")
    var toId:Int,
):FunmeBaseRequest()
