package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * missionId is nullable with no default, so callers must pass null explicitly.
 */
data class FunMissionRecordV2(
        @SerializedName("mission_id")
        var missionId: Int?
)
