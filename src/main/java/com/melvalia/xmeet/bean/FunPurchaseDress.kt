package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * priceId has no default, so every instance needs an explicit value.
 */
data class FunPurchaseDress(
    @SerializedName(value = "price_id")
            var priceId:Long)
