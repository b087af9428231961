package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The accost part of a deduct-assets request: the user being accosted.
 */
data class MeetAccost(
    @SerializedName("user_id") var userId: Int
)
