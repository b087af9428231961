package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Only status has a default of 0; every other field must be supplied.
 */
data class FunSubscriptionSttatusResponse(
    @oo("user_id")  var userId:Int,
    @oo("status") var status:Int = 0,
    @oo("goods_id") var productId: String,
    @oo("expire_time") var expireTime: Long, //过期时间
    @oo("create_time") var createTime:Long, //创建时间
    @oo("subscription_way") var subscriptionWay:Int,
    @oo("goods_type") var goods_type:Int
)
