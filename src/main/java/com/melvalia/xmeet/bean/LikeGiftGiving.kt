package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户送礼请求数据
 *
 */
data class LikeGiftGiving(
    @SerializedName("gift_id")
    var giftId: Int?, // 礼物id
    @SerializedName("num")
    var num: Int?, // 礼物数量
    @SerializedName("target_user_id")
    var targetId: Int?, // 目标用户id
    @SerializedName("source")
    var source: Int?, // 送礼来源
    @SerializedName("from")
    var from: Int
)
