package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the constructor here, so a missing limit or count parses as 0.
 */
data class LikeMatchLimitVo(
    @SerializedName("limit")
    var limit: Int,
    @SerializedName("count")
    var count: Int
)
