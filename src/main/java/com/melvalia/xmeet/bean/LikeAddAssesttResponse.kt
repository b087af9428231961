package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 广告上传返回  金币实体
 */
data class LikeAddAssesttResponse(
    @SerializedName("result")
    var result: Boolean,
    @SerializedName("reward_amount")
    var reward_amount: Int? = null //奖励的金额
)
