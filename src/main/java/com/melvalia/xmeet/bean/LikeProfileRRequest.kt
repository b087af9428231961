package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * userId may be null; inform_the_other is sent as false unless set.
 */
data class LikeProfileRRequest(
    @SerializedName("user_id")
    var userId: Int?,
    @SerializedName("inform_the_other")
    var informOther: Boolean = false
) : FunmeBaseRequest() {
    /** Java form with the defaults mask: bit 2 marks informOther as left at its default (false). */
    constructor(userId: Int?, informOther: Boolean, mask: Int, marker: Any?) :
        this(userId, if (mask and 2 != 0) false else informOther)
}
