package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * This holds just the access token, and it can be reassigned because it is a var.
 */
data class MeetTokenResponse(
	@SerializedName("access_token") var token: String
)
