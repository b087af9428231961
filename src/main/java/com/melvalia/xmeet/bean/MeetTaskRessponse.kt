package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Newbie and daily tasks are kept as two separate non-null lists of FunTassk.
 */
data class MeetTaskRessponse(
	@oo("newbie_missions") val newbieTasks: List<FunTassk>,
	@oo("daily_missions") val dailyTasks: List<FunTassk>
)
