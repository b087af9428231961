package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so JSON keys that are absent keep false or zero.
 */
data class FunBuyDressResponse(
    @SerializedName(value = "result")
    var result: Boolean = false,
    @SerializedName(value = "transaction_id")
    var transactionId: Long = 0,
    @SerializedName(value = "dress_flow_id")
    var dressFlowId: Int = 0
)
