/*
 * Gson maps snake_case JSON keys onto these mutable fields, and @field: places each SerializedName
 * on the backing field, which is what Gson reads.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeBottomAddsDetail(
    @field:SerializedName("inspire_goods_id")
    var goodsId: Int,
    @field:SerializedName("view_times")
    var viewTime: Int,
    @field:SerializedName("need_numbers")
    var needNumbers: Int,
    @field:SerializedName("receive")
    var receive: Boolean,
    @field:SerializedName("award_content")
    var awardContent: List<MeetCommonAwarrdContent>
)
