package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * 获取会话附加信息
 */
data class MeetChatSettinngRequest(
    @oo("target_ids") var target_ids: List<Int>,
) : FunmeBaseRequest()
