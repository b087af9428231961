package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * One page of a topic's moments and whether the server has more after it.
 */
data class LiketopicsMomenntsResponse(
    @SerializedName("moments")
    var moment: ArrayList<MeetMomeent> = arrayListOf(),
    @SerializedName("has_next")
    var hasNext: Boolean = false
)
