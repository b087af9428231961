package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * has_next and topics may be null, but lastUpDataTime is a non-null Long.
 */
data class  MeetTopicsResponse(
    @SerializedName("has_next")
    var has_next: Boolean?,
    @SerializedName("topics")
    var topics: List<LikeToppic>?,
    @SerializedName("last_update_time")
    var lastUpDataTime :Long
)
