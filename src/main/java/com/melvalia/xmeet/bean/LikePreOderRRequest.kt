package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Only currencyCode and detail may be null; every other field is required.
 */
data class LikePreOderRRequest(
    @oo("tran_purpose")
    var tranPurpose:String,
    @oo("amount")
    var amount:Float,
    @oo("currency_code")
    var currencyCode:String?,
    @oo("product_id")
    var productId:String,
    @oo("body")
    var body:String,
    @oo("detail")
    var detail:String?,
    @oo("attach_info")
    var attachInfo:LikeAttachhInfo
): MeetBasePayRRequest()
