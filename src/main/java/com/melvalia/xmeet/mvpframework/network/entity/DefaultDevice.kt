package com.melvalia.xmeet.mvpframework.network.entity

/**
 * The shared device block sent with every request, refreshed on each read.
 */
val DEFAULT_DEVICE: FunmeBaseRequest.Device
    get() = FunmeBaseRequestKt.getDEFAULT_DEVICE()
