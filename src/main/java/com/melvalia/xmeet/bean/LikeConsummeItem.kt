package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * userId has no default and must be passed, even as null; operate defaults to 0.
 */
data class LikeConsummeItem(
        @oo("item_code")
        var code: String,
        @oo("num")
        var num: Int,
        @oo("target_user_id")
        var userId: Int?,
        @oo("operate")
        var operate: Int? = 0
)
