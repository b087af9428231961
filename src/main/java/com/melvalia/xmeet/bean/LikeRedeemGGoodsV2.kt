package com.melvalia.xmeet.bean

import lib.json.model.annotation.JsonField

/**
 * Holds redeem_times, the redeem_goods_list entries and redeem_country from one response.
 */
data class LikeRedeemGGoodsV2(
    @JsonField("redeem_times")
    var times :Int,
    @JsonField("redeem_goods_list")
    var list : ArrayList<MeetRedeemGooddsResponse>,
    @JsonField("redeem_country")
    var country : String
)
