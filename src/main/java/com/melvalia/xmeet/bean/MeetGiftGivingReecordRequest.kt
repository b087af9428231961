package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

/**
 * Sent as user_ids; the list itself may be null.
 */
data class MeetGiftGivingReecordRequest(@JsonKey("user_ids") var userId: MutableList<Int>?) :
    FunmeBaseRequest()
