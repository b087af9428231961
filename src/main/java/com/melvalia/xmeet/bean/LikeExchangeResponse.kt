package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * des: 汇率数据model
 */
data class LikeExchangeResponse(

        @SerializedName("currency")
        var currency: String,

        @SerializedName("target_currency")
        var targetCurrency: String,

        @SerializedName("exchange")
        var exchange: Float

)
