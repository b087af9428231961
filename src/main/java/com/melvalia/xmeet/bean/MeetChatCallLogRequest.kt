package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 记录通话状态
 */
data class MeetChatCallLogRequest(
    @SerializedName("timestamp") var timeStamp: Long,//通话时的时间戳
    @SerializedName("type") var type: Int, //通话类型
    @SerializedName("state") var state: Int, //通话状态
    @SerializedName("target_id") var targetId: Int, //被叫用户ID
    @SerializedName("source") var source: Int, //通话来源
    @SerializedName("call_log_id") var callLogId: Int? //通话日志ID，可为空
): FunmeBaseRequest()
