package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Constructed without arguments, the price is zero in the "diamond" currency.
 */
data class LikePriceVo(
    @SerializedName("price")
    var price: Float = 0f,
    @SerializedName("currency_code")
    var currencyCode: String = "diamond",
)
