package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * missionId is nullable with no default, so callers must pass null explicitly.
 */
data class FunMissionRRecordV2(
        @oo("mission_id")
        var missionId: Int?
)
