package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so it builds with no arguments; type defaults to 1, other numbers to
 * 0.
 */
data class MeetRedeemGoodsResponse(
    @SerializedName("id")
    var id:String="",
    @SerializedName("name")
    var name:String="",
    @SerializedName("description")
    var description:String="",
    @SerializedName("price")
    var price:Float=0.0f,
    @SerializedName("currency")
    var currency:String="",
    @SerializedName("exchange_currency_code")
    var exchangeCurrency:String="",
    @SerializedName("exchange_price")
    var exchangePrice:Float=0.0f,
    @SerializedName("mark")
    var mark:Int=0 ,
    @SerializedName("type")
    var type:Int=1
)
