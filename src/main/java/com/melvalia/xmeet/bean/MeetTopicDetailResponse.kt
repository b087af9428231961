package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * topics is a var ArrayList, so holders can reassign it or change its contents in place.
 */
data class MeetTopicDetailResponse(
	@SerializedName("topics") var topics: ArrayList<LikeToppic>
)
