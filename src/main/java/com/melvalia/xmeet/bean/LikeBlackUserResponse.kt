package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Kotlin also generates a no-argument constructor.
 */
data class LikeBlackUserResponse(
    @field:SerializedName("cursor")
    var cursor: Int? = null,
    @field:SerializedName("content")
    var content: List<MeetUserShoowInfo>? = null
)
