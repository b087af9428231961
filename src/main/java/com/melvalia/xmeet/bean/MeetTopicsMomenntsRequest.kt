package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Only topicId is required. Paging defaults to page 0 with size 20, and type and cursor start as
 * null.
 */
data class MeetTopicsMomenntsRequest(
	@oo("topic_id") var topicId: Int,
	@oo("type") var type: Int? = null,
	@oo("cursor") var cursor: Long? = null,
	@oo("size") var size: Int = 20,
	@oo("page") var page: Int = 0
) : FunmeBaseRequest()
