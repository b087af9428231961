package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Only goodId, paypal and type have non-null defaults; the bank, name, country, sign and
 * redeem_country fields default to null.
 */
data class LikeRedeemmGoods(
    @oo("redeem_goods_id") var goodId: String = "",
    @oo("paypal") var paypal: String = "",
    @oo("type") var type: Int = 0,
    @oo("bank_code") var bank_code: String? = null,
    @oo("bank_name") var bank_name: String? = null,
    @oo("card_number") var card_number: String? = null,
    @oo("first_name") var first_name: String? = null,
    @oo("last_name") var last_name: String? = null,
    @oo("country") var country: String? = null,
    @oo("signature") var sign: String? = null,
    @oo("redeem_country") var redeem_country: String? = null
)
