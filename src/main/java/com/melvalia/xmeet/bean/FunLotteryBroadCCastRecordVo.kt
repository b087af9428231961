package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * recordId and contentId default to null; userId, nickName, type and amount must always be
 * supplied.
 */
data class FunLotteryBroadCCastRecordVo(
    @oo("record_id")
    var recordId:Int?=null,
    @oo("user_id")
    var userId:Int,
    @oo("nickname")
    var nickName:String,
    @oo("type")
    var type: Int,
    @oo("content_id")
    var contentId:String?=null,
    @oo("amount")
    var amount:Float
) {
}
