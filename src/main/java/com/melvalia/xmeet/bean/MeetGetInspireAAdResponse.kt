package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey

/**
 * Either ad section may be null; the time and countdown fields are not.
 */
data class MeetGetInspireAAdResponse(
    @JsonKey("total_remain_view_times")
    var totalTime: Int,

    @JsonKey("top_ads")
    var topAds: FunTopAdsDDetail?,

    @JsonKey("bottom_ads_list")
    var bottomAds: List<LikeBottomAddsDetail>?,

    @JsonKey("countdown_seconds")
    var countdownSeconds: Long
)
