package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * sumAmount is a Float, so sums beyond about seven significant digits lose precision.
 */
data class LikeInviteRewwardRank(
    @oo("id")
    var id: Int,
    @oo("user_id")
    var userId: Int,
    @oo("avatar")
    var avatar: String,
    @oo("nick_name")
    var nickName: String,
    @oo("sum_amount")
    var sumAmount: Float
) {
}
