package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 最近访客返回数据
 */
data class LikeAccessRecordResponse(
    @SerializedName("cursor")
    var cursor: Long = 0,
    @SerializedName("list")
    var date: ArrayList<LikeAccessRRecord> = ArrayList()
)
