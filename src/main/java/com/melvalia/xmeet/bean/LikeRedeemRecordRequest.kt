package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * page must always be given; size defaults to 30 per page.
 */
data class LikeRedeemRecordRequest(
    @SerializedName("page")
    var page: Int,
    @SerializedName("size")
    var size: Int = 30,
) : FunmeBaseRequest()
