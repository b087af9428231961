package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Newbie and daily tasks are kept as two separate non-null lists of FunTask.
 */
data class MeetTaskResponse(
	@SerializedName("newbie_missions") val newbieTasks: List<FunTask>,
	@SerializedName("daily_missions") val dailyTasks: List<FunTask>
)
