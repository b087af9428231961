package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson fills missing keys with these zero or empty values.
 */
data class MeetDressPrice(
    @SerializedName("price_id")
    var id: Long = 0L,
    @SerializedName("currency")
    var currency: String = "",
    @SerializedName("price")
    var price: Float = 0F,
    @SerializedName("valid_period_time")
    var time: Int = 0
)
