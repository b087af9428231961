package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

/**
 * Sent as user_ids; the list itself may be null.
 */
data class MeetGiftGivingRecordRequest(@SerializedName("user_ids") var userId: MutableList<Int>?) :
    FunmeBaseRequest()
