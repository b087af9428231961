package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The awards for one day number, declared as a non-null list.
 */
data class MeetDailyReward(
    @SerializedName("day")
    val day:Int,
    @SerializedName("awards")
    val awards:List<MeetCommonAwarrdContent>
)
