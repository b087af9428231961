package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * Property names differ from their keys: productId pairs with goods_id, orderId with
 * origin_order_id.
 */
data class FunSubscriptiionRequest(
    @oo("goods_id") var productId: String,
    @oo("origin_order_id") var orderId: String,
    @oo("gid") var gid:String,
    @oo("package_name") var pkgName:String,
    @oo("token") var token:String
):FunmeBaseRequest()
