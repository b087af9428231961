package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Property uid is tagged "user_id", so the Kotlin name and tag differ.
 */
data class LikeFriendIdsResponseContent(
    @SerializedName("user_id")
    var uid: Int,
    @SerializedName("degree")
    var degree: Float
)
