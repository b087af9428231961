package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * This holds just the access token, and it can be reassigned because it is a var.
 */
data class MeetTokenReesponse(
	@oo("access_token") var token: String
)
