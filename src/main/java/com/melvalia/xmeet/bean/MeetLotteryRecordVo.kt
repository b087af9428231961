package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 抽奖记录
 */
data class MeetLotteryRecordVo(
    /**
     * 记录id
     */
    @SerializedName("record_id")
    var recordId: Int? = null,
    /**
     * 类型
     */
    @SerializedName("type")
    var type: Int,
    @SerializedName("content_id")
    var contentId: String? = null,
    @SerializedName("amount")
    var amount: Float,
    @SerializedName("create_time")
    var createTime: Long = 0
)
