package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

import java.math.BigDecimal

/**
 * Both fields lack defaults; degree is a BigDecimal, so it avoids binary rounding.
 */
data class LikeRelationDDegreeVo(
    @oo("target_id") var targetId: Int,
    @oo("degree") var degree: BigDecimal
)
