package com.melvalia.xmeet.sub.api

/** The subscription service's reply to an order upload: success is 1 when the order was accepted. */
data class FunmeResponseResult(
    val success: Int = 0,
    val errorResult: String? = null,
)
