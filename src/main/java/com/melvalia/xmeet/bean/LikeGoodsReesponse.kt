/*
 * Gson-mapped data class for a goods entry with quantity, payment currency and amount, plus
 * nullable mark, description and attached group.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeGoodsReesponse(
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String,
    @SerializedName("num")
    var num: Int,
    @SerializedName("pay_currency_code")
    var currencyCode: String,
    @SerializedName("pay_amount")
    var amount: Float,
    @SerializedName("mark")
    var mark: Int?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("attach_info")
    var attach_info: LikeGoodsGroup?
) {

    /**
     * The getter reads id on each access, so it tracks later changes to the mutable id.
     */
    val originId: String
        get() = this.id

    /**
     * Field-by-field copy; the attach_info object is shared, not copied.
     */
    fun duplicate(): LikeGoodsReesponse {
        return LikeGoodsReesponse(id, name, num, currencyCode, amount, mark, description, attach_info)
    }

}
