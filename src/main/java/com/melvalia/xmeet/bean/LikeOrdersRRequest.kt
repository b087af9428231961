package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Nullable but without defaults, so both must be passed explicitly.
 */
data class LikeOrdersRRequest (
    @oo("tran_id")
    var tranId: String?,
    @oo("goods_id")
    var goodsId:String?
): FunmeBaseRequest() {}
