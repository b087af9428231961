package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Only currencyCode and detail may be null; every other field is required.
 */
data class LikePreOderRequest(
    @SerializedName("tran_purpose")
    var tranPurpose:String,
    @SerializedName("amount")
    var amount:Float,
    @SerializedName("currency_code")
    var currencyCode:String?,
    @SerializedName("product_id")
    var productId:String,
    @SerializedName("body")
    var body:String,
    @SerializedName("detail")
    var detail:String?,
    @SerializedName("attach_info")
    var attachInfo:LikeAttachhInfo
): MeetBasePayRequest()
