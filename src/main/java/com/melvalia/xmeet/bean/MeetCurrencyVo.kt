package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Built with no arguments, this is a zero diamond balance rather than nulls.
 */
data class MeetCurrencyVo (
    @SerializedName("currency_code")
    var currencyCode: String = "diamond",
    @SerializedName("amount")
    var amount: Float = 0f

)
