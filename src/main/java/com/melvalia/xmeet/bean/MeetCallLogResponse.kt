package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 通话日志（通话日志ID和通话费用）
 */
data class MeetCallLogResponse(
    @SerializedName("call_log_id") var logId: Int,
    @SerializedName("price") var price:MeetCurrency
)
