package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only userIds is required; notifyUser and detailTypes default to null when omitted.
 */
data class LikeGetUserProfiileV2Request(
    @oo("user_ids")
    var userIds: List<Int>,
    @oo("notify_user")
    var notifyUser: Boolean? = null,
    @oo("detail_types")
    var detailTypes: List<String>? = null
) : FunmeBaseRequest()
