package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field except type has a default, so type must be passed; violationCurrency, country and
 * bank_card_info can hold null.
 */
data class MeetRedeemDetailResponse(
    @SerializedName("id")
    var id:Int=0,
    @SerializedName("redeem_goods_id")
    var good_id:String="",
    @SerializedName("date")
    var date:Long=0,
    @SerializedName("state")
    var state: Int=0,
    @SerializedName("paypal")
    var paypal:String="0",
    @SerializedName("refuse_reason")
    var refuseReason:String="",
    @SerializedName("violation_amount")
    var violationAmount: Float = 0f,
    @SerializedName("violation_currency")
    var violationCurrency : String? = "",
    @SerializedName("type")
    var type:Int,
    @SerializedName("country")
    var country:String? = "",
    @SerializedName("bank_card_info")
    var bank_card_info: MeetBankCardInfo? = null
) {
}
