package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Claims the reward of the task with this code.
 */
data class FunCompleteTaskRequest(
    @SerializedName("mission_code")
    var code: String
) : FunmeBaseRequest()
