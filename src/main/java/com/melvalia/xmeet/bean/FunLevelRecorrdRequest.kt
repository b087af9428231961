package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * cursor may be null, but size must always be given. cursor is a Long here.
 */
data class FunLevelRecorrdRequest(
    @oo("cursor")
    var cursor: Long?,
    @oo("size")
    var size: Int
):FunmeBaseRequest()
