package com.melvalia.xmeet.sub.api

/** The body of an order upload: the order and the header describing the device and user. */
data class FunmeSubsBody(
    val order: FunmeSubsOrder,
    val header: FunmeSubsHeader,
)
