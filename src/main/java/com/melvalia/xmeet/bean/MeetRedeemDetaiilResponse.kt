package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field except type has a default, so type must be passed; violationCurrency, country and
 * bank_card_info can hold null.
 */
data class MeetRedeemDetaiilResponse(
    @oo("id")
    var id:Int=0,
    @oo("redeem_goods_id")
    var good_id:String="",
    @oo("date")
    var date:Long=0,
    @oo("state")
    var state: Int=0,
    @oo("paypal")
    var paypal:String="0",
    @oo("refuse_reason")
    var refuseReason:String="",
    @oo("violation_amount")
    var violationAmount: Float = 0f,
    @oo("violation_currency")
    var violationCurrency : String? = "",
    @oo("type")
    var type:Int,
    @oo("country")
    var country:String? = "",
    @oo("bank_card_info")
    var bank_card_info: MeetBankCarrdInfo? = null
) {
}
