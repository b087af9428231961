package com.melvalia.xmeet.mvpframework.network.entity

// 服务器返回错误
data class FunmeApiErrorReesponse<T>(val throwable: Throwable) :
    FunmeApiReesponse<T>(error = throwable)
