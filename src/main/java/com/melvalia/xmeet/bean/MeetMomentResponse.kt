package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The cursor is nullable, while the moments list is non-null and holds the parsed MeetMoment
 * items.
 */
data class MeetMomentResponse(@SerializedName("cursor") var cursor: Long?, @SerializedName("moments") var moment: List<MeetMoment>)
