package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both fields are nullable with no defaults; null must be passed explicitly.
 */
data class FunMissionnRecord(
        @oo("gender")
        var gender: Int?,
        @oo("mission_id")
        var missionId: Int?
)
