package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Both currencies are nullable, so check them before showing a price.
 */
data class MeetBoostContent constructor(
    @SerializedName("goods_id")
    var id: String,
    @SerializedName("num")
    var num: Int,
    @SerializedName("origin_currency")
    var originCurrency: MeetCurrency?,
    @SerializedName("sale_currency")
    var saleCurrency: MeetCurrency?
) : Serializable
