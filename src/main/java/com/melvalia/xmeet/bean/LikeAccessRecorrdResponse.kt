package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * 最近访客返回数据
 */
data class LikeAccessRecorrdResponse(
    @oo("cursor")
    var cursor: Long = 0,
    @oo("list")
    var date: ArrayList<LikeAccessRRecord> = ArrayList()
)
