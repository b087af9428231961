package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

data class MeetReceiveInspirreAdResponse(
        @field:oo("inspire_goods_id")
        var inspireGoodsId:Int,

        @field:oo("location")
        var location:String,

        @field:oo("view_ads_numbers")
        var viewAdsNumbers:Int,

        @field:oo("receive")
        var receive:Boolean,

        @field:oo("award_content")
        var awardContent:List<MeetCommonAwarrdContent>
)
