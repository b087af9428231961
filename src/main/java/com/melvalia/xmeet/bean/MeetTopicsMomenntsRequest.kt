/*
 * Describes a request for one topic's moments, with each field serialized by Gson under the key in
 * its annotation.
 */
package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Only topicId must be passed in, since type and cursor default to null, size defaults to 20 and
 * page to 0.
 */
data class MeetTopicsMomenntsRequest(
	@SerializedName("topic_id") var topicId: Int,
	@SerializedName("type") var type: Int? = null,
	@SerializedName("cursor") var cursor: Long? = null,
	@SerializedName("size") var size: Int = 20,
	@SerializedName("page") var page: Int = 0
) : FunmeBaseRequest()
