package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Unlike the other requests here, both fields are val and cannot change after construction.
 */
data class FunReportBoosstRequest(
    @oo("toast_result") val vartoast_result: Boolean,
    @oo("recommend_user_id") val recommend_user_id: Int,
) : FunmeBaseRequest() {
}
