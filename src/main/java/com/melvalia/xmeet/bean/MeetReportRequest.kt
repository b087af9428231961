package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only remark may be null. targetId, type and source must always be supplied.
 */
data class MeetReportRequest(
	@SerializedName("target_id") var targetId: Int,
	@SerializedName("type") var type: Int,
	@SerializedName("remark") var remark: String?,
	@SerializedName("source") var source: Int
):FunmeBaseRequest()
