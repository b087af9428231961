package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Equality and hashCode use gender only, not fields from FunmeBaseRequest.
 */
data class LikeListMatchinggUserRequest(
    @oo("gender") var gender: Int
): FunmeBaseRequest() {
}
