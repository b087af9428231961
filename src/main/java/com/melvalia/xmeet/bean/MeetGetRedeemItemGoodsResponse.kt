package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike most responses here, goods_list is declared non-null and mutable.
 */
data class MeetGetRedeemItemGoodsResponse(
    @SerializedName("goods_list")
    var goods_list:MutableList<MeetRedeemItemGoodsVo>
)
