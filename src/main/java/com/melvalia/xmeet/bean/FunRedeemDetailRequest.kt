package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Identifies one redeem record by its Int id; no other fields are sent.
 */
data class FunRedeemDetailRequest(
    @SerializedName("redeem_goods_record_id") var recordId : Int,
) : FunmeBaseRequest() {
}
