package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Only nickname and avatar may be null; an absent user_id parses as 0.
 */
data class  LikeMaleGetMatchResponse(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("fake")
    var fake: Boolean,
    @SerializedName("nickname")
    var nickname: String?,
    @SerializedName("avatar")
    var avatar: String?,
)
