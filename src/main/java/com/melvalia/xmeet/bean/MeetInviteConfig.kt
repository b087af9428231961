package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills the fields from the display_* keys. A key missing from the JSON leaves its field at
 * 0.
 */
data class MeetInviteConfig(

    // 基础量表
    @SerializedName("display_basic_scale")
    var basicScale: Double,

    // 充值
    @SerializedName("display_top_up_scale")
    var topUpScale: Double,

    // 开始时间
    @SerializedName("display_start_time")
    var startTime: Long,

    // 结束时间
    @SerializedName("display_end_time")
    var endTime: Long

)
