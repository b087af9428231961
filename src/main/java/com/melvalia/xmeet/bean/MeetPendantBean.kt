package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * All three fields are non-null, and count and duration are Int values.
 */
data class MeetPendantBean
    (@SerializedName("name")
     var name: String,
     @SerializedName("count")
     var count: Int,
    @SerializedName("duration")
     var duration:Int)
