package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * size falls back to 20 only when a Kotlin caller omits it; page and type are always required.
 */
data class FunTopicsRequest(@SerializedName("page") var page:Int, @SerializedName("type") var type:Int, @SerializedName("size") var size:Int = 20) : com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest() {}
