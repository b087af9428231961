package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Asks which of the two users paid to become the other's friend.
 */
data class LikegetWhoIsFriendPaidRequest(
    @SerializedName("user_ids")
    var userIds: List<Int>,
) : FunmeBaseRequest()
