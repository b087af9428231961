package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import deps.json.serialization.annotations.SerializedKey

/**
 * target_user_id is sent as "target_id", along with FunmeBaseRequest's own fields.
 */
data class MeetBlackUserActtionRequest constructor(
    @SerializedKey("type")
    var type: Int,
    @SerializedKey("target_id")
    var target_user_id: Int
) : FunmeBaseRequest()
