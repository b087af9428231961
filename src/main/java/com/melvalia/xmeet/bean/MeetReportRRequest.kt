package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only remark may be null. targetId, type and source must always be supplied.
 */
data class MeetReportRRequest(
	@oo("target_id") var targetId: Int,
	@oo("type") var type: Int,
	@oo("remark") var remark: String?,
	@oo("source") var source: Int
):FunmeBaseRequest()
