/*
 * Gson fills this data class from a subscription-status JSON object, mapping snake_case keys such
 * as goods_id onto properties such as productId.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * status defaults to 0 only when the class is built in Kotlin without it.
 */
data class FunSubscriptionSttatusResponse(
    @SerializedName("user_id")  var userId:Int,
    @SerializedName("status") var status:Int = 0,
    @SerializedName("goods_id") var productId: String,
    @SerializedName("expire_time") var expireTime: Long, //过期时间
    @SerializedName("create_time") var createTime:Long, //创建时间
    @SerializedName("subscription_way") var subscriptionWay:Int,
    @SerializedName("goods_type") var goods_type:Int
)
