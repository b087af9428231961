package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Equality and hashCode use all eight fields, including the mutable ones.
 */
data class LikeGoodsReesponse(
    @oo("id")
    var id: String,
    @oo("name")
    var name: String,
    @oo("num")
    var num: Int,
    @oo("pay_currency_code")
    var currencyCode: String,
    @oo("pay_amount")
    var amount: Float,
    @oo("mark")
    var mark: Int?,
    @oo("description")
    var description: String?,
    @oo("attach_info")
    var attach_info: LikeGoodsGGroup?
) {

    /**
     * Always reads the current id, so reassigning id also changes this.
     */
    val originId: String
        get() = this.id

    /**
     * Shallow copy: the new object holds the same attach_info reference as the original.
     */
    fun duplicate(): LikeGoodsReesponse {
        return LikeGoodsReesponse(id, name, num, currencyCode, amount, mark, description, attach_info)
    }

}
