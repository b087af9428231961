package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * recordId and contentId default to null; userId, nickName, type and amount must always be
 * supplied.
 */
data class FunLotteryBroadCastRecordVo(
    @SerializedName("record_id")
    var recordId:Int?=null,
    @SerializedName("user_id")
    var userId:Int,
    @SerializedName("nickname")
    var nickName:String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("content_id")
    var contentId:String?=null,
    @SerializedName("amount")
    var amount:Float
) {
}
