package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Ids are Int, unlike the Long comment ids; no defaults.
 */
data class LikePayMessageListRequest(
    @SerializedName("from_id")
    var fromId:Int,
    @SerializedName("to_id")
    var toId:Int,
):FunmeBaseRequest()
