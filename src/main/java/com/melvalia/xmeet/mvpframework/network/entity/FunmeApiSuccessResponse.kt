package com.melvalia.xmeet.mvpframework.network.entity

/**
 * errorCode keeps its default 0, so isSuccess holds until reassigned.
 */
data class FunmeApiSuccessResponse<T>(val response: T) : FunmeApiResponse<T>(data = response)
