package com.melvalia.xmeet.sub.api

/** One Play purchase as sent to the subscription service. */
data class FunmeSubsOrder(
    val orderId: String?,
    val purchaseToken: String?,
    val packageName: String?,
    val productId: String?,
)
