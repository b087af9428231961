package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Only goodId, paypal and type have non-null defaults; the bank, name, country, sign and
 * redeem_country fields default to null.
 */
data class LikeRedeemmGoods(
    @SerializedName("redeem_goods_id") var goodId: String = "",
    @SerializedName("paypal") var paypal: String = "",
    @SerializedName("type") var type: Int = 0,
    @SerializedName("bank_code") var bank_code: String? = null,
    @SerializedName("bank_name") var bank_name: String? = null,
    @SerializedName("card_number") var card_number: String? = null,
    @SerializedName("first_name") var first_name: String? = null,
    @SerializedName("last_name") var last_name: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("signature") var sign: String? = null,
    @SerializedName("redeem_country") var redeem_country: String? = null
)
