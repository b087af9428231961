package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * status is tagged "apply_status"; it is a non-null Int with no default.
 */
data class FunMeetsStarAppplyResponse(
        @oo("apply_status")
        var status: Int
)
