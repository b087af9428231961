package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 用户信息
 */
data class FunCommentUserInfo(
    @SerializedName(value = "user_id") var userId: Int = 0,
    @SerializedName(value = "user_type") var userType: Int = 0,
    @SerializedName(value = "nick_name") var nickname: String = "",
    @SerializedName(value = "avatar") var avatar: String = "",//头像地址
    @SerializedName(value = "gender") var gender: Int = 0,
    @SerializedName(value = "avatar_pendant") var avatarPendant: String = "", // #头像挂件资源
    @SerializedName(value = "subscription_status") var subscriptionStatus: Int = 0, // 订阅状态
    @SerializedName(value = "user_level") var userLevel: Int = 0, // 等级
    @SerializedName(value = "subscription_goods_type") var goodsType: Int = 0, // 订阅Type
    @SerializedName(value = "nickname_gold_identify") var goldIdentifyFromNet: Boolean? = null, //服务端计算验证结果
) : Serializable
