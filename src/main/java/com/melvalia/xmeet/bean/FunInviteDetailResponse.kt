package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The totals are Float, so large amounts keep only about seven significant digits.
 */
data class FunInviteDetailResponse(
    @SerializedName("friends")
    var friends: Int,
    @SerializedName("total_earn_money")
    var totalEarnMoney: Float,
    @SerializedName("total_earn_integral")
    var totalEarnPoints: Float,
    @SerializedName("total_earn_diamond")
    var totalEarnDiamond: Float
)
