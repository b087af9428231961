package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both fields default to null, so callers must null-check record_list. cursor is an Int here,
 * unlike the Long in FunLevelRecorrdRequest.
 */
data class FunLotteryRecoordResponse(
    @oo("cursor")
    var cursor:Int?=null,
    @oo("record_list")
    var record_list:List<MeetLotteryRRecordVo>?=null
)
