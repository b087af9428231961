package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Property keeps the snake_case name; null must be passed explicitly.
 */
data class LikePendantRRequest (

    @oo("avatar_pendant")
    var avatar_pendant:String?

):FunmeBaseRequest()
