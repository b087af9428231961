package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The property is named list, but its annotation value is content.
 */
data class MeetSubsContenntResponse(
	@oo("content") val list: List<FunSubsCoontent>
)
