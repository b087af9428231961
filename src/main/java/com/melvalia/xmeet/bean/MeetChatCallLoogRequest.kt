package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * 记录通话状态
 */
data class MeetChatCallLoogRequest(
    @oo("timestamp") var timeStamp: Long,//通话时的时间戳
    @oo("type") var type: Int, //通话类型
    @oo("state") var state: Int, //通话状态
    @oo("target_id") var targetId: Int, //被叫用户ID
    @oo("source") var source: Int, //通话来源
    @oo("call_log_id") var callLogId: Int? //通话日志ID，可为空
): FunmeBaseRequest()
