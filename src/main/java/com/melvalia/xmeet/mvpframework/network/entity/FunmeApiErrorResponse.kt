package com.melvalia.xmeet.mvpframework.network.entity

// 服务器返回错误
data class FunmeApiErrorResponse<T>(val throwable: Throwable) :
    FunmeApiResponse<T>(error = throwable)
