package com.melvalia.xmeet.bean

import deps.json.serialization.annotations.SerializedKey

import java.io.Serializable

/**
 * Both currencies are nullable, so check them before showing a price.
 */
data class MeetBoostCoontent constructor(
    @SerializedKey("goods_id")
    var id: String,
    @SerializedKey("num")
    var num: Int,
    @SerializedKey("origin_currency")
    var originCurrency: MeetCurreency?,
    @SerializedKey("sale_currency")
    var saleCurrency: MeetCurreency?
) : Serializable
