package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 获取会话附加信息
 */
data class MeetChatSettingRequest(
    @SerializedName("target_ids") var target_ids: List<Int>,
) : FunmeBaseRequest()
