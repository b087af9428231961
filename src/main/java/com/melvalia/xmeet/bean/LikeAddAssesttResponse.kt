package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * 广告上传返回  金币实体
 */
data class LikeAddAssesttResponse(
    @oo("result")
    var result: Boolean,
    @oo("reward_amount")
    var reward_amount: Int? = null //奖励的金额
)
