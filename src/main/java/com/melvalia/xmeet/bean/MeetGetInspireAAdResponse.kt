/*
 * Gson-mapped response with the remaining view count, a nullable top ad, a nullable bottom ad list
 * and a countdown in seconds.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class MeetGetInspireAAdResponse(
    @SerializedName("total_remain_view_times")
    var totalTime: Int,

    @SerializedName("top_ads")
    var topAds: FunTopAdsDetail?,

    @SerializedName("bottom_ads_list")
    var bottomAds: List<LikeBottomAddsDetail>?,

    @SerializedName("countdown_seconds")
    var countdownSeconds: Long
)
