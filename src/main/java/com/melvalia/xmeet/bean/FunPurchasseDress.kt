package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * priceId has no default, so every instance needs an explicit value.
 */
data class FunPurchasseDress(
    @oo(value = "price_id")
            var priceId:Long)
