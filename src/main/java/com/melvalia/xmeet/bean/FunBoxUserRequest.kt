package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Adds immutable gender, type and size to the fields FunmeBaseRequest carries.
 */
data class FunBoxUserRequest(
        @SerializedName("gender")
        val gender : Int,
        @SerializedName("type")
        val type : Int,
        @SerializedName("size")
        val size : Int
)  : FunmeBaseRequest()
