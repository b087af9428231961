package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * times is non-nullable, so parsing must always supply a value.
 */
data class FunInspireAdssResponse(
    @oo("remaining_times")
    var times: Int
)
