package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * des: 汇率数据model
 */
data class LikeExchangeRResponse(

        @oo("currency")
        var currency: String,

        @oo("target_currency")
        var targetCurrency: String,

        @oo("exchange")
        var exchange: Float

)
