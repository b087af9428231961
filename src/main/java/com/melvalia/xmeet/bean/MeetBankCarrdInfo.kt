package com.melvalia.xmeet.bean

import deps.json.serialization.annotations.SerializedKey

/**
 * Text fields default to empty strings. country defaults to "US" and has no SerializedKey, so it
 * goes out under its property name.
 */
data class MeetBankCarrdInfo(
    @SerializedKey("bank_code")
    var bank_code: String? = "",
    @SerializedKey("bank_name")
    var bank_name: String? = "",
    @SerializedKey("card_number")
    var card_number: String? = "",
    @SerializedKey("first_name")
    var first_name: String? = "",
    @SerializedKey("last_name")
    var last_name: String? = "",
    @SerializedKey("signature")
    var sign_url: String? = "",
    var country: String? = "US"
)
