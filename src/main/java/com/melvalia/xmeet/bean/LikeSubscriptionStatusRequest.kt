package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Array field: the generated equals and hashCode compare userIds by reference, not contents.
 */
data class LikeSubscriptionStatusRequest(
        @field:SerializedName("user_ids")
        var userIds: Array<Int>) : FunmeBaseRequest() {
}
