package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Newbie and daily tasks are kept as two separate non-null lists of FunTassk.
 */
data class MeetTaskResponse(
	@SerializedName("newbie_missions") val newbieTasks: List<FunTassk>,
	@SerializedName("daily_missions") val dailyTasks: List<FunTassk>
)
