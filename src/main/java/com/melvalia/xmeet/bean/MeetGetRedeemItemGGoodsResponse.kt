package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey

/**
 * Unlike most responses here, goods_list is declared non-null and mutable.
 */
data class MeetGetRedeemItemGGoodsResponse(
    @JsonKey("goods_list")
    var goods_list:MutableList<MeetRedeemIteemGoodsVo>
)
