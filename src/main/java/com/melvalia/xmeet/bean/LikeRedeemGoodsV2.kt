package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds redeem_times, the redeem_goods_list entries and redeem_country from one response.
 */
data class LikeRedeemGoodsV2(
    @SerializedName("redeem_times")
    var times :Int,
    @SerializedName("redeem_goods_list")
    var list : ArrayList<MeetRedeemGoodsResponse>,
    @SerializedName("redeem_country")
    var country : String
)
