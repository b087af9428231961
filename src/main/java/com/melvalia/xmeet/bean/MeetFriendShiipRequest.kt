package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

/**
 * Sent under the key target_ids, whatever the Kotlin property is called.
 */
data class MeetFriendShiipRequest(
    @JsonKey("target_ids")
    var type: List<Int>

):FunmeBaseRequest()
