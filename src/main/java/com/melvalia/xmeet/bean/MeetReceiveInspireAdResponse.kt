/*
 * Holds one inspire-ad entry from the server: its goods id, location, view_ads_numbers count, a
 * received flag and the award list.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class MeetReceiveInspireAdResponse(
        @field:SerializedName("inspire_goods_id")
        var inspireGoodsId:Int,

        @field:SerializedName("location")
        var location:String,

        @field:SerializedName("view_ads_numbers")
        var viewAdsNumbers:Int,

        @field:SerializedName("receive")
        var receive:Boolean,

        @field:SerializedName("award_content")
        var awardContent:List<MeetCommonAwarrdContent>
)
