package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * records cannot be null, but the type still allows an empty list.
 */
data class FunReportFraudWWordRequest(
    @oo("records") var records: List<LikeSwindleReecordItem>,
) : FunmeBaseRequest() {
}
