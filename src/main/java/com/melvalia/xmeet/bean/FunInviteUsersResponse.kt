package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * users is declared non-null, so readers index it without a null check.
 */
data class FunInviteUsersResponse(
    @SerializedName("users")
    var users: List<MeetUserShoowInfo>
)
