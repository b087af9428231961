package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * register_date is kept as a Long; JSON user_id fills userId.
 */
data class LikeBoxUserInfo(
    @field:SerializedName("user_id")
    val userId: Int,
    @field:SerializedName("avatar")
    val avatar: String,
    @field:SerializedName("register_date")
    val registerDate: Long
)
