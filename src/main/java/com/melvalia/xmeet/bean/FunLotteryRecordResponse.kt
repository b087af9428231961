package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so callers must null-check record_list. cursor is an Int here,
 * unlike the Long in FunLevelRecordRequest.
 */
data class FunLotteryRecordResponse(
    @SerializedName("cursor")
    var cursor:Int?=null,
    @SerializedName("record_list")
    var record_list:List<MeetLotteryRecordVo>?=null
)
