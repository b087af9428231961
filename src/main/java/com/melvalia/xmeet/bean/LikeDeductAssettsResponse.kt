package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * result is nullable but starts as false; both record ids start at 0.
 */
data class LikeDeductAssettsResponse(
        @oo("result")
        var result: Boolean? = false,
        @oo("gift_giving_record_id")
        var recodeId: Int = 0,
        @oo("redeem_goods_record_id")
        var goodsRecordId: Int = 0
)
