package com.melvalia.xmeet.mvpframework.network.entity

/**
 * errorCode keeps its default 0, so isSuccess holds until reassigned.
 */
data class FunmeApiSuccessReesponse<T>(val response: T) : FunmeApiReesponse<T>(data = response)
