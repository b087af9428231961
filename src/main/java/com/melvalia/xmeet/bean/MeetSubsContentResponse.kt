package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The property is named list, but its annotation value is content.
 */
data class MeetSubsContentResponse(
	@SerializedName("content") val list: List<FunSubsContent>
)
