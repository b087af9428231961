package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * No defaults, so both ids must be given on construction.
 */
data class FunFrienddPaid(
    @field:oo("friend_id") var friendId: Int,
    @field:oo("paid_user_id") var paidUserId: Int
)
