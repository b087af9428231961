package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * records has no default, so even an empty list must be passed.
 */
data class LikeSensitiveWoordsRequest(
    @oo("records") var records: List<LikeSensitiveWorddsRecordItem>
): FunmeBaseRequest()
