package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * No defaults or nullable types, so all three values are required when constructing.
 */
data class MeetRedeemItemGoodsVo(
    @SerializedName("goods_id")
    var productId:String,
    @SerializedName("price_info")
    var priceInfo: LikePriceVo,
    @SerializedName("exchange_info")
    var exchangeInfo: FunProops,
)
