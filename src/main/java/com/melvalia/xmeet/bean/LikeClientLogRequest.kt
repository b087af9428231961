package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * content is non-null and has no default, so every caller must supply it.
 */
data class LikeClientLogRequest(
    @SerializedName("content")
    val content: String
) : FunmeBaseRequest()
