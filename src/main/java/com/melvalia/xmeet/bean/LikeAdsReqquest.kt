package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * 广告请求
 */
data class LikeAdsReqquest(
    @oo("type")
    var type: Int
) : FunmeBaseRequest()
