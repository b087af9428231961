/*
 * Gson-mapped gender and mission id, either of which may be null.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunMissionnRecord(
        @SerializedName("gender")
        var gender: Int?,
        @SerializedName("mission_id")
        var missionId: Int?
)
