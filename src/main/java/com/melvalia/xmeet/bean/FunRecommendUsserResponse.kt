package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both fields are nullable, so callers must handle a missing has_next or users list.
 */
data class FunRecommendUsserResponse(
    @oo("has_next") var has_next: Boolean?,
    @oo("users") var users: List<MeetUserShoowInfo>?
) {
}
