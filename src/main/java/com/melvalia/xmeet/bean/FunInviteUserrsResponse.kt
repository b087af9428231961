package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * users is declared non-null, so readers index it without a null check.
 */
data class FunInviteUserrsResponse(
    @oo("users")
    var users: List<MeetUserShoowInfo>
)
