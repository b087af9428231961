package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 道具分组
 *
 */
data class LikeGoodsGGroup(
    @SerializedName("origin_price")
    var origin_price: Float,
    @SerializedName("items")
    var items: List<LikeItemBBean>?,
    @SerializedName("currency")
    var currency: List<LikeCurrenccyBean>?,
    @SerializedName("gifts")
    var gifts: List<FunGiftBBean>?,
    @SerializedName("avatar_pendants")
    var pendants: List<MeetPendanntBean>?
)
