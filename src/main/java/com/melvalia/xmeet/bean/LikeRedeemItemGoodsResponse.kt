package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Maps only redeem_item_goods_id, into a property named goods_id.
 */
data class LikeRedeemItemGoodsResponse
    (
    @SerializedName("redeem_item_goods_id")
    var goods_id: String
)
