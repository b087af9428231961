package com.melvalia.xmeet.mvpframework.network.entity

import com.google.gson.annotations.SerializedName

import java.io.Serializable

// 服务器返回的数据
open class FunmeApiResponse<T>(
    @SerializedName("error_code")
    open var errorCode: Int = 0,
    @SerializedName("error_message")
    open var errorMsg: String = "unknown error",
    open var error: Throwable? = null,
    @SerializedName("")
    open var data: T? = null
) : Serializable {
    /**
     * Success depends on errorCode alone; error and data are not consulted.
     */
    val isSuccess get() = errorCode == 0
}
