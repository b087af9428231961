package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default; paypal defaults to the string "0", not empty.
 */
data class LikeRedeemRecordItem(
    @SerializedName("id")
    var id: Int = 0,

    @SerializedName("redeem_goods_id")
    var good_id: String = "",
    @SerializedName("state")
    var state: Int = 0,
    @SerializedName("date")
    var date: Long = 0L,

    @SerializedName("paypal")
    var paypal: String = "0",
)
