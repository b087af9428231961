package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * cursor may be null, but size must always be given. cursor is a Long here.
 */
data class FunLevelRecordRequest(
    @SerializedName("cursor")
    var cursor: Long?,
    @SerializedName("size")
    var size: Int
):FunmeBaseRequest()
