package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The dailyReward list is fixed once built, while checked and count can be reassigned.
 */
data class LikeDailyCheckkResponse(
    @oo("daily_reward")
    val dailyReward: List<MeetDailyRReward>,
    @oo("checked_in")
    var checked: Boolean,
    @oo("count")
    var count: Int
)
