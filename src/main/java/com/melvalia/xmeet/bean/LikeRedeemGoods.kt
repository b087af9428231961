package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Only goodId, paypal and type have non-null defaults; the bank, name, country, sign and
 * redeem_country fields default to null.
 */
data class LikeRedeemGoods(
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
) {
    /** Java form with the defaults mask: bit n set marks argument n (goodId is bit 0) as left at its default. */
    constructor(
        goodId: String?, paypal: String?, type: Int, bank_code: String?, bank_name: String?,
        card_number: String?, first_name: String?, last_name: String?, country: String?,
        sign: String?, redeem_country: String?, mask: Int, marker: Any?
    ) : this(
        if (mask and 1 != 0 || goodId == null) "" else goodId,
        if (mask and 2 != 0 || paypal == null) "" else paypal,
        if (mask and 4 != 0) 0 else type,
        if (mask and 8 != 0) null else bank_code,
        if (mask and 16 != 0) null else bank_name,
        if (mask and 32 != 0) null else card_number,
        if (mask and 64 != 0) null else first_name,
        if (mask and 128 != 0) null else last_name,
        if (mask and 256 != 0) null else country,
        if (mask and 512 != 0) null else sign,
        if (mask and 1024 != 0) null else redeem_country
    )
}
