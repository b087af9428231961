package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field has a default, so it builds with no arguments; type defaults to 1, other numbers to
 * 0.
 */
data class MeetRedeemGooddsResponse(
    @oo("id")
    var id:String="",
    @oo("name")
    var name:String="",
    @oo("description")
    var description:String="",
    @oo("price")
    var price:Float=0.0f,
    @oo("currency")
    var currency:String="",
    @oo("exchange_currency_code")
    var exchangeCurrency:String="",
    @oo("exchange_price")
    var exchangePrice:Float=0.0f,
    @oo("mark")
    var mark:Int=0 ,
    @oo("type")
    var type:Int=1
)
