package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * 认证请求
 */
data class LikeAuthenticattionRequest(
    @oo("authenticate_photo")
    var authenticatePhoto: String
) : FunmeBaseRequest()
