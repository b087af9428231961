package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Only awardContent may be omitted when constructing; it then stays null.
 */
data class FunTopAdsDDetail(
    @oo("inspire_goods_id") var goodsId:Int,
    @oo("remain_times") var remainTime:Int,
    @oo("award_content") var awardContent:List<MeetCommonAwarrdContent>? = null)
