package com.melvalia.xmeet.mvpframework.network.entity

// 服务器返回错误
data class FunmeApiFailedReesponse<T>(
    override var errorCode: Int,
    override var errorMsg: String
) : FunmeApiReesponse<T>(errorCode = errorCode, errorMsg = errorMsg)
