package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * status is tagged "apply_status"; it is a non-null Int with no default.
 */
data class FunMeetsStarApplyResponse(
        @SerializedName("apply_status")
        var status: Int
)
