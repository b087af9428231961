package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Nullable but without defaults, so both must be passed explicitly.
 */
data class LikeOrdersRequest (
    @SerializedName("tran_id")
    var tranId: String?,
    @SerializedName("goods_id")
    var goodsId:String?
): FunmeBaseRequest() {}
