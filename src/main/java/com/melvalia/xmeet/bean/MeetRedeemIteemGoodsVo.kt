package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * No defaults or nullable types, so all three values are required when constructing.
 */
data class MeetRedeemIteemGoodsVo(
    @oo("goods_id")
    var productId:String,
    @oo("price_info")
    var priceInfo: LikePricceVo,
    @oo("exchange_info")
    var exchangeInfo: FunProops,
)
