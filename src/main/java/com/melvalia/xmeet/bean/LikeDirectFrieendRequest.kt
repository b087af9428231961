package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Carries both a single target_id and a list target_ids, either of which may stay null. type,
 * source and degree default to zero.
 */
data class LikeDirectFrieendRequest(

        @oo("target_id")
        var userId: Int? = null,

        @oo("type")
        var type: Int = 0,

        @oo("target_ids")
        var userIds:List<Int>?=null,

        @oo("source")
        var source: Int = 0,

        @oo("degree")
        var relationship: Double = 0.00//缘分亲密度

) : FunmeBaseRequest()
