package com.melvalia.xmeet.bean

import lib.json.model.annotation.JsonField

/**
 * Constructed without arguments, the price is zero in the "diamond" currency.
 */
data class LikePricceVo(
    @JsonField("price")
    var price: Float = 0f,
    @JsonField("currency_code")
    var currencyCode: String = "diamond",
)
