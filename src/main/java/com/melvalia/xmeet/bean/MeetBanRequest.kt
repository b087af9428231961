package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Asks which of the given restriction types apply to the user.
 */
data class MeetBanRequest(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("types")
    var types: List<Int>
) : FunmeBaseRequest()
