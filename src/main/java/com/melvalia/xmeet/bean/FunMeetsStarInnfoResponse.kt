package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * auditStatus and starStatus are separate Int fields; neither has a default.
 */
data class FunMeetsStarInnfoResponse(
        @oo("audit_status")
        var auditStatus: Int,
        @oo("star_status")
        var starStatus: Int
)
