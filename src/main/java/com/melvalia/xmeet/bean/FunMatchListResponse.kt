package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * total is a Long and content is non-nullable, so an empty page is an empty list.
 */
data class FunMatchListResponse(
        @SerializedName("content")
        var content: List<MeetUserShoowInfo>,
        @SerializedName("has_next")
        var hasNext: Boolean,
        @SerializedName("total")
        var total: Long,
)
