package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 广告请求
 */
data class LikeAdsRequest(
    @SerializedName("type")
    var type: Int
) : FunmeBaseRequest()
