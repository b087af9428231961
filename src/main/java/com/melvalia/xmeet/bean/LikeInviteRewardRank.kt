package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * sumAmount is a Float, so sums beyond about seven significant digits lose precision.
 */
data class LikeInviteRewardRank(
    @SerializedName("id")
    var id: Int,
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("nick_name")
    var nickName: String,
    @SerializedName("sum_amount")
    var sumAmount: Float
) {
}
