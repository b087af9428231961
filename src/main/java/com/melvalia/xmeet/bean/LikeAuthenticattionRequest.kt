package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 认证请求
 */
data class LikeAuthenticattionRequest(
    @SerializedName("authenticate_photo")
    var authenticatePhoto: String
) : FunmeBaseRequest()
