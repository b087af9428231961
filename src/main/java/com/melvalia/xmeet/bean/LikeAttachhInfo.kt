package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * firstChargeId and ids are nullable, so callers must handle them being absent.
 */
data class LikeAttachhInfo(
    @oo("user_id")
    var userId: String,
    @oo("zone")
    var zone: String,
    @oo("current_first_charge_goods")
    var firstChargeId: String?,
    @oo("bundle_gift_pack_ids")
    var ids: List<String>?
)
