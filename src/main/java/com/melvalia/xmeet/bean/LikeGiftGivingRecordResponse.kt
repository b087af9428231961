package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户自己的送礼记录
 */
data class LikeGiftGivingRecordResponse(
    @SerializedName("target_user_id")
    var userId: Int? = 0, // 目标用户id
    @SerializedName("records")
    var recodes: List<FunGiftGivingRecordVo>? // 用户自己的送礼记录
)
