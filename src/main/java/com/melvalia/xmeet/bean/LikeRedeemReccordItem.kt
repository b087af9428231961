package com.melvalia.xmeet.bean

import lib.json.model.annotation.JsonField

/**
 * Every field has a default; paypal defaults to the string "0", not empty.
 */
data class LikeRedeemReccordItem(
    @JsonField("id")
    var id: Int = 0,

    @JsonField("redeem_goods_id")
    var good_id: String = "",
    @JsonField("state")
    var state: Int = 0,
    @JsonField("date")
    var date: Long = 0L,

    @JsonField("paypal")
    var paypal: String = "0",
)
