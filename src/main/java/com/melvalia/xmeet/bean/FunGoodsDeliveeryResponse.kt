package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * count may be null even when goodsList is present, so check it before use.
 */
data class FunGoodsDeliveeryResponse(
    @oo("goods_details")
    var goodsList: List<LikeGoodsReesponse>,
    @oo("goods_id_purchase_count")
    var count: Map<String, Int>?,
)
