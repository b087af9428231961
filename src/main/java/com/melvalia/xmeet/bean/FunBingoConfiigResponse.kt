package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.util.ArrayList

/**
 * Declared as java.util.ArrayList rather than List, so awardConfigs is a mutable list type.
 */
data class FunBingoConfiigResponse(
        @oo("award_configs")
        val awardConfigs: ArrayList<LikeBingoAwarrdConfig>,
        @oo("award_limit")
        val awardLimit: Int,
        @oo("user_award_num")
        val userAwardNum: Int
)
