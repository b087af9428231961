package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * One page of the "who visited me" records: a null cursor asks for the first page.
 */
data class MeetAccessRecordRequest @JvmOverloads constructor(
    @SerializedName("cursor")
    var cursor: Long?,
    @SerializedName("size")
    var size: Int = 20
) : FunmeBaseRequest()
