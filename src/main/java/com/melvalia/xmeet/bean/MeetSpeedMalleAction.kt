package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only targetId must be passed, because type falls back to 1.
 */
data class MeetSpeedMalleAction(
	@oo("target_id") var targetId: Int,
	@oo("type") var type: Int = 1
):FunmeBaseRequest()
