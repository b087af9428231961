package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * awardList is nullable; callers must handle a missing or null award_list.
 */
data class LikeBingoRewardResponse(
    @SerializedName("award_list")
    val awardList: List<FunAwaard>?
)
