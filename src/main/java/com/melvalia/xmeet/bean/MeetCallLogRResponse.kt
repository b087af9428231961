package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * 通话日志（通话日志ID和通话费用）
 */
data class MeetCallLogRResponse(
    @oo("call_log_id") var logId: Int,
    @oo("price") var price:MeetCurreency
)
