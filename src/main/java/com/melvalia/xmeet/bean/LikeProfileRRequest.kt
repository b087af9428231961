package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import lib.json.model.annotation.JsonField

/**
 * userId may be null; inform_the_other is sent as false unless set.
 */
data class LikeProfileRRequest(
    @JsonField("user_id")
    var userId: Int?,
    @JsonField("inform_the_other")
    var informOther: Boolean = false
) : FunmeBaseRequest()
