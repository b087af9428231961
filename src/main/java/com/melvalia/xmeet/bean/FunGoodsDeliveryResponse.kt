package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * count may be null even when goodsList is present, so check it before use.
 */
data class FunGoodsDeliveryResponse(
    @SerializedName("goods_details")
    var goodsList: List<LikeGoodsReesponse>,
    @SerializedName("goods_id_purchase_count")
    var count: Map<String, Int>?,
)
