package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Amounts are Float, so totals lose precision beyond about seven significant digits.
 */
data class MeetWallet(
    @SerializedName("currency_code")
    var code: String,

    @SerializedName("balance")
    var balance: Float,

    // 总充值
    @SerializedName("total_charge")
    var charge: Float,

    //总消费
    @SerializedName("total_spend")
    var spend: Float

)
