package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Equality and hashCode use gender only, not fields from FunmeBaseRequest.
 */
data class LikeListMatchingUserRequest(
    @SerializedName("gender") var gender: Int
): FunmeBaseRequest() {
}
