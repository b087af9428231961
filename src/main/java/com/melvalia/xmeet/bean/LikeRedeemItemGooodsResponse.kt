package com.melvalia.xmeet.bean

import lib.json.model.annotation.JsonField

/**
 * Maps only redeem_item_goods_id, into a property named goods_id.
 */
data class LikeRedeemItemGooodsResponse
    (
    @JsonField("redeem_item_goods_id")
    var goods_id: String
)
