package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 搜索好友的响应
 */
data class FunSearchFriendResponse(
    @SerializedName("user_id") val userId:Int,
    @SerializedName("avatar") val avatar:String,
    @SerializedName("nick_name") val nickname:String,
    @SerializedName("age") val age:Int,
    @SerializedName("gender") val gender:Int,
    @SerializedName("authenticate_state")
    var authenticate_state:Int?,
    @SerializedName("subscription_status") var isVip: Int = 0,
    @SerializedName("subscription_goods_type") var goodsType: Int = 0
)
