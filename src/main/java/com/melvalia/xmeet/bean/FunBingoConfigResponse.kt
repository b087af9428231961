package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Declared as java.util.ArrayList rather than List, so awardConfigs is a mutable list type.
 */
data class FunBingoConfigResponse(
        @SerializedName("award_configs")
        val awardConfigs: ArrayList<LikeBingoAwarrdConfig>,
        @SerializedName("award_limit")
        val awardLimit: Int,
        @SerializedName("user_award_num")
        val userAwardNum: Int
)
