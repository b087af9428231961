package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals and hashCode compare only cursor and size.
 */
data class LikeBlackUserRequest(
    @field:SerializedName("cursor")
    var cursor: Int?,
    @field:SerializedName("size")
    var size: Int
) : FunmeBaseRequest()
