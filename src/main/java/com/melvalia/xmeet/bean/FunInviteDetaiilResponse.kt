package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * The totals are Float, so large amounts keep only about seven significant digits.
 */
data class FunInviteDetaiilResponse(
    @oo("friends")
    var friends: Int,
    @oo("total_earn_money")
    var totalEarnMoney: Float,
    @oo("total_earn_integral")
    var totalEarnPoints: Float,
    @oo("total_earn_diamond")
    var totalEarnDiamond: Float
)
