package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The JSON key "list" maps to experience_list; cursor may be null.
 */
data class MeetUserLevelRecordResponse(
    @SerializedName("list")
    var experience_list: ArrayList<LikeExperiience>,
    @SerializedName("cursor")
    var cursor: Int?
)
