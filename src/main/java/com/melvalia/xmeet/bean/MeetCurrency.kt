package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a missing currency_code or amount key leaves them null.
 */
data class MeetCurrency(@SerializedName("currency_code") var code: String?, @SerializedName("amount") var amount: Float?)
