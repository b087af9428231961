/*
 * Result of a deduction call, with its JSON record-id keys mapped onto shorter property names.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and absent keys keep false
 * or 0.
 */
data class LikeDeductAssettsResponse(
        @SerializedName("result")
        var result: Boolean? = false,
        @SerializedName("gift_giving_record_id")
        var recodeId: Int = 0,
        @SerializedName("redeem_goods_record_id")
        var goodsRecordId: Int = 0
)
