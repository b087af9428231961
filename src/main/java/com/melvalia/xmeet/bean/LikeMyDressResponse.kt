package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * A no-argument instance holds an empty dress list rather than null.
 */
data class LikeMyDressResponse(
        @SerializedName("dress_list")
        var dressList: List<MeetMyDress> = emptyList()
)
