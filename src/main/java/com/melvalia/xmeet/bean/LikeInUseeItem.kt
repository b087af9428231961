package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Expiry is a Long, so values beyond Int range still fit.
 */
data class LikeInUseeItem(
    @oo("item_code") var code: String,
    @oo("expire_time") var expireTimestamp: Long
) {

}
