package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing has_next or users list.
 */
data class FunRecommendUserResponse(
    @SerializedName("has_next") var has_next: Boolean?,
    @SerializedName("users") var users: List<MeetUserShoowInfo>?
) {
}
