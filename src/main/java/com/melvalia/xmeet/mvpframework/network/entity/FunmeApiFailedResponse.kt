package com.melvalia.xmeet.mvpframework.network.entity

// 服务器返回错误
data class FunmeApiFailedResponse<T>(
    override var errorCode: Int,
    override var errorMsg: String
) : FunmeApiResponse<T>(errorCode = errorCode, errorMsg = errorMsg)
