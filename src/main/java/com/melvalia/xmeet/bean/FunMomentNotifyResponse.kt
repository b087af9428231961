package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson maps un_read to unRead and notify_list to notifyList.
 */
data class FunMomentNotifyResponse(
    @SerializedName("un_read")
    var unRead: Int,
    @SerializedName("cursor")
    var cursor: Long,

    @SerializedName("notify_list")
    var notifyList: List<MeetNotiify>,
)
