package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, since Gson leaves absent keys null; check before comparing prices.
 */
data class FunDiscountCurrency(
    //折扣价格币种
    @SerializedName("currency_code") var currencyCode: String?,
    //折扣前的价格
    @SerializedName("origin_amount") var originAmount: Float?,
    //折扣后的价格
    @SerializedName("amount") var amount: Float?,
)
