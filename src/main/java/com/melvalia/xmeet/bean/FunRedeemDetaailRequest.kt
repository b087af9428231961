package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Identifies one redeem record by its Int id; no other fields are sent.
 */
data class FunRedeemDetaailRequest(
    @oo("redeem_goods_record_id") var recordId : Int,
) : FunmeBaseRequest() {
}
