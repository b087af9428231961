package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their keys: productId pairs with goods_id, orderId with
 * origin_order_id.
 */
data class FunSubscriptionRequest(
    @SerializedName("goods_id") var productId: String,
    @SerializedName("origin_order_id") var orderId: String,
    @SerializedName("gid") var gid:String,
    @SerializedName("package_name") var pkgName:String,
    @SerializedName("token") var token:String
):FunmeBaseRequest()
