package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields have defaults, so a no-argument instance carries the preset code and amount 0.
 */
data class LikeCurrency1(
        @SerializedName("goods_id")
        var code: String = "com.e.todate.seven",
        @SerializedName("app_purchase_type")
        var amount: Int = 0
)
