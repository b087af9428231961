package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Array field: the generated equals and hashCode compare userIds by reference, not contents.
 */
data class LikeSubscriptionSStatusRequest(
        @field:oo("user_ids")
        var userIds: Array<Int>) : FunmeBaseRequest() {
}
