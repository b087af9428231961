package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Number of profile visits not yet seen.
 */
data class LikeaccessRecordUnreadResponse(
    @SerializedName("unread")
    var unread: Int = 0
)
