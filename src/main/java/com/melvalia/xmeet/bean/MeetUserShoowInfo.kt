/*
 * Holds one user's profile as read from JSON by Gson, with each property mapped to the snake_case
 * key in its SerializedName, and is Serializable so the whole object can be passed between
 * components. Membership is reported through getVipType, which counts either of two subscription
 * flags as active. The gold nickname mark is read from goldIdentifyFromNet, which its setter also
 * updates. toString is overridden so that a printed instance shows only the user id.
 */
package com.melvalia.xmeet.bean

import app.chat.callback.RequestHelper
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * femaleInviteIsMatchFriend has no SerializedName, so Gson matches it against a JSON key spelled
 * exactly as the property name. All constructor properties, goldIdentifyFromNet included, take
 * part in the generated equals, hashCode and copy.
 */
data class MeetUserShoowInfo(
    @SerializedName("user_id") var userId: Int,
    @SerializedName("facades") var facades: List<MeetFacaade>,
    @SerializedName("nick_name") var nickname: String, //昵称
    @SerializedName("gender") var gender: Int, //性别
    @SerializedName("age") var age: Int,
    @SerializedName("distance") var distance: Double,
    @SerializedName("constellation") var constellation: Int,
    @SerializedName("interests") var interests: String?,//兴趣
    @SerializedName("character") var character: String?,//性格标签
    @SerializedName("height") var height: Int,//身高
    @SerializedName("weight") var weight: Int,//体重
    @SerializedName("introduction") var introduction: String?,//简介
    @SerializedName("super_like_me") var superLikeMe: Boolean,//是否超级喜欢我
    @SerializedName("school") var school: String?,
    @SerializedName("voice_introduction") var voiceIntroduction: String?,//语音介绍
    @SerializedName("online") var online: Boolean = false,
    @SerializedName("recommend_user") var recommendUser: Boolean = false,
    @SerializedName("friend_time") var friendTime: Long = 0,
    @SerializedName("like_time") var likeTime: Long = 0,
    @SerializedName("degree") var degree: BigDecimal? =   BigDecimal(0) ,
    @SerializedName("max_degree") var maxDegree: BigDecimal? =  BigDecimal(0),
    @SerializedName("authenticate_state") var authenticateState: Int = 0, //认证状态
    @SerializedName("authenticate_photo") var authenticatePhoto: String? = null,
    @SerializedName("voice_call_open") var voiceCallOpen: Boolean = false,
    @SerializedName("video_call_open") var videoCallOpen: Boolean = false,
    @SerializedName("video_cover")var videoCover: String? = "",
    @SerializedName("gifts_received") var giftReceived : List<MeetGiftDto>? = null,
    @SerializedName("show_age") var showAge:Int = 1,
    @SerializedName("friend_type") var friendType:Int = 1,
    @SerializedName("friend_source") var friendSource:Int = 0,
    @SerializedName("subscription") var isVip: Int = 0, // 是否为会员
    @SerializedName("user_level") var level: Int = 0, // 等级
    @SerializedName("avatar_pendant") var pendant: String? = null, // 头像挂件
    @SerializedName("card_frame_dress_code") var card: String? = null, // 卡框
    @SerializedName("car_dress") var car: String? = null, // 座驾
    @SerializedName("bubble_dress") var bubble: String? = null, // 气泡
    @SerializedName("avatar") var avatar: String? = null, // 用户头像
    @SerializedName("last_active_time") var last_active_time: Long = 0, //最后活跃时间
    @SerializedName("identity_code") var identityCode: String = "", //认证码
    @SerializedName("black_time") var black_time: Long = 0, //拉黑时间
    @SerializedName("paid_user_id") var paid_user_id: Int = 0, //付费的用户id
    @SerializedName("device_type") var deviceType: Int? = null,
    @SerializedName("app_version") var appVersion: Int? = null,
    @SerializedName("user_subscription_status") var isVipStatus: Int = 0, // 会员订阅状态
    @SerializedName("subscription_goods_type") var goodsType: Int = 0, // 会员商品类型
    @SerializedName("nickname_gold_identify") var goldIdentifyFromNet: Boolean? = null, // 昵称金色标识
    var femaleInviteIsMatchFriend: Boolean = false

) : Serializable {

    fun getVipType(): Int { // 是会员时返回商品类型，否则为 0
        // Either flag is enough on its own. For example, if isVip is not subscribed but
        // isVipStatus is, and goodsType is 3, the method returns 3. Which raw values count as
        // subscribed is decided by RequestHelper.isSubscribed.
        return if(RequestHelper.isSubscribed(isVip) || RequestHelper.isSubscribed(isVipStatus)){
            goodsType
        }else 0
    }


    private var vipType = 0
    fun setVipType(vipType: Int) {
        this.vipType = vipType
    }

    private var goldIdentify = true

    /**
     * 昵称是否为金色标识
     * 如果返回的是null，默认为true
     */
    fun getGoldIdentify(): Boolean {
        // Only null is replaced, so a false sent by the server stays false.
        return goldIdentifyFromNet ?: true
    }

    fun setGoldIdentify(goldIdentify: Boolean) {
        this.goldIdentify = goldIdentify
        // Writing goldIdentifyFromNet is what lets getGoldIdentify return the new value. Because
        // this is a constructor property, the change also affects equals, hashCode and copy.
        this.goldIdentifyFromNet = goldIdentify
    }

    // This replaces the data class's generated toString, so an instance with userId 42 prints as
    // "42".
    override fun toString(): String {
        return StringBuilder().apply {
            append(userId)
        }.toString()
    }
}
