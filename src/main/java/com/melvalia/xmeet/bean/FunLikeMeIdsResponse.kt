package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * unread_num is non-null, so a zero count and a missing count look the same.
 */
data class FunLikeMeIdsResponse(
    @SerializedName("unread_num")
    var unread_num: Int
)
