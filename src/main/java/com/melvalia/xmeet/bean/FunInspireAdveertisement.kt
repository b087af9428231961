package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * reward_amount is nullable with no default, so every caller must pass it, even when null.
 */
data class FunInspireAdveertisement(
    @oo("reward_amount")
    var reward_amount: Int?
)
