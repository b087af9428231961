package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 道具分组
 *
 */
data class LikeGoodsGroup(
    @SerializedName("origin_price")
    var origin_price: Float,
    @SerializedName("items")
    var items: List<LikeItemBean>?,
    @SerializedName("currency")
    var currency: List<LikeCurrencyBean>?,
    @SerializedName("gifts")
    var gifts: List<FunGiftBean>?,
    @SerializedName("avatar_pendants")
    var pendants: List<MeetPendantBean>?
)
