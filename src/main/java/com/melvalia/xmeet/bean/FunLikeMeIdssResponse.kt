package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * unread_num is non-null, so a zero count and a missing count look the same.
 */
data class FunLikeMeIdssResponse(
    @oo("unread_num")
    var unread_num: Int
)
