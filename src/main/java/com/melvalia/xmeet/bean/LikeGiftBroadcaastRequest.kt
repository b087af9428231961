package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * The property name repeats its tag in snake case; the value is non-null.
 */
data class LikeGiftBroadcaastRequest(
    @oo("attach_info")
    var attach_info: String
) : FunmeBaseRequest()
