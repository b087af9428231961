package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Both fields lack defaults; degree is a BigDecimal, so it avoids binary rounding.
 */
data class LikeRelationDegreeVo(
    @SerializedName("target_id") var targetId: Int,
    @SerializedName("degree") var degree: BigDecimal
)
