package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only targetId must be passed, because type falls back to 1.
 */
data class MeetSpeedMaleAction(
	@SerializedName("target_id") var targetId: Int,
	@SerializedName("type") var type: Int = 1
):FunmeBaseRequest()
