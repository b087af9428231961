/*
 * Response Gson fills from a daily check-in reply: reward list, check-in flag and count.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeDailyCheckkResponse(
    @SerializedName("daily_reward")
    val dailyReward: List<MeetDailyReward>,
    @SerializedName("checked_in")
    var checked: Boolean,
    @SerializedName("count")
    var count: Int
)
