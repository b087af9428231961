package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both fields have defaults, so a no-argument instance carries the preset code and amount 0.
 */
data class LikeCurreency1(
        @oo("goods_id")
        var code: String = "com.e.todate.seven",
        @oo("app_purchase_type")
        var amount: Int = 0
)
