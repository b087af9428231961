package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.util.ArrayList

/**
 * topics is a var ArrayList, so holders can reassign it or change its contents in place.
 */
data class MeetTopicDetaiilResponse(
	@oo("topics") var topics: ArrayList<LikeToppic>
)
