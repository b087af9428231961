package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Only awardContent may be omitted when constructing; it then stays null.
 */
data class FunTopAdsDetail(
    @SerializedName("inspire_goods_id") var goodsId:Int,
    @SerializedName("remain_times") var remainTime:Int,
    @SerializedName("award_content") var awardContent:List<MeetCommonAwarrdContent>? = null)
