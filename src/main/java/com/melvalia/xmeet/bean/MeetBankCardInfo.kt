package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Text fields default to empty strings. country defaults to "US" and has no SerializedName, so it
 * goes out under its property name.
 */
data class MeetBankCardInfo(
    @SerializedName("bank_code")
    var bank_code: String? = "",
    @SerializedName("bank_name")
    var bank_name: String? = "",
    @SerializedName("card_number")
    var card_number: String? = "",
    @SerializedName("first_name")
    var first_name: String? = "",
    @SerializedName("last_name")
    var last_name: String? = "",
    @SerializedName("signature")
    var sign_url: String? = "",
    var country: String? = "US"
)
