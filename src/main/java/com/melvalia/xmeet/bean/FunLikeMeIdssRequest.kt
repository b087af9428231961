package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * purge_unread has no default, so each request must choose true or false.
 */
data class FunLikeMeIdssRequest(
    @oo("purge_unread")
    var purge_unread: Boolean
):FunmeBaseRequest()
