package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both award fields are nullable, so callers must handle an absent award.
 */
data class FunSubsCoontent(
    @oo("goods_id")  val goodsId: String,
    @oo("type") val type:Int,
    @oo("trial") val trial:Boolean,
    @oo("immediate_award") var immediateAward: MeetCommonAwarrdContent?,
    @oo("daily_award")  var dailyAward: MeetCommonAwarrdContent?
)
