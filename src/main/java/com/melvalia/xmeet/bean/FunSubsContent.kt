package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both award fields are nullable, so callers must handle an absent award.
 */
data class FunSubsContent(
    @SerializedName("goods_id")  val goodsId: String,
    @SerializedName("type") val type:Int,
    @SerializedName("trial") val trial:Boolean,
    @SerializedName("immediate_award") var immediateAward: MeetCommonAwarrdContent?,
    @SerializedName("daily_award")  var dailyAward: MeetCommonAwarrdContent?
)
