package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * auditStatus and starStatus are separate Int fields; neither has a default.
 */
data class FunMeetsStarInfoResponse(
        @SerializedName("audit_status")
        var auditStatus: Int,
        @SerializedName("star_status")
        var starStatus: Int
)
