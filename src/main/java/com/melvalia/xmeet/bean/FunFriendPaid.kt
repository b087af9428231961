package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * No defaults, so both ids must be given on construction.
 */
data class FunFriendPaid(
    @field:SerializedName("friend_id") var friendId: Int,
    @field:SerializedName("paid_user_id") var paidUserId: Int
)
