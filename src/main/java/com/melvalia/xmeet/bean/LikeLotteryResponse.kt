package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The property is named times, but it reads the "lottery_times" key.
 */
data class LikeLotteryResponse(
    @SerializedName("lottery_times")
    var times: Int,
)
