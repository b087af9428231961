/*
 * Holds one moment as sent by the server. Gson maps each annotated property from its JSON key,
 * while the unannotated hot, list-play, translation and draft fields are client state set after
 * parsing. It is Serializable so the whole object can be passed between components. Two read-only
 * properties turn raw server fields into display values.
 */
package com.melvalia.xmeet.bean

import app.chat.callback.RequestHelper
import app.friend.UserTimeTracker
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a key missing from the JSON keeps its default; createTime
 * defaults to the tracker's current time when the object is built.
 */
data class MeetMomeent(
    @SerializedName("moment_id")
    var momentId: Long = -1,//动态Id
    @SerializedName("content")
    var content: String = "",//动态内容
    @SerializedName("images")
    var images: List<String>? = emptyList(),//图片列表
    @SerializedName("video")
    var video: String? = "",//视频
    @SerializedName("user_id")
    var userId: Int = 0,//用户id
    @SerializedName("avatar")
    var avatar: String? = "",//基础头像
    @SerializedName("nick_name")
    var nickname: String? = "",//昵称
    @SerializedName("gender")
    var gender: Int = 0,//性别
    @SerializedName("age")
    var age: Int = 0,//年龄
    @SerializedName("authenticate_state")
    var authState: Int = 0,//认证状态
    @SerializedName("subscription_status")
    var isVip: Int = 0,//订阅状态
    @SerializedName("comment_count")
    var commentCount: Int = 0,//评论数
    @SerializedName("like_count")
    var likeCount: Int = 0,//点赞数
    @SerializedName("liked")
    var liked: Boolean = false,//是否点赞
    @SerializedName("create_time")
    var createTime: Long = UserTimeTracker.getInstance().getCurrentTime(),//创建时间
    @SerializedName("user_level")
    var level: Int = 0,//用户等级
    @SerializedName("avatar_pendant")
    var pendant: String? = null,//头像挂件
    @SerializedName("subscription_goods_type")
    var goodsType: Int = 0,//订阅商品类型

    @SerializedName("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean? = null,//为空时默认true
    @SerializedName("topics")
    var topicIds: ArrayList<FunTopicMoment> = arrayListOf(),
    @SerializedName("official_user_id")
    var officialUserId: Int = -1,//官方用户id

    var isHot: Boolean = false,          //是否是热门动态
    var isListPlay: Boolean = false,     //是否列表播放
    var is_show_translate: Boolean = false,     //是否翻译显示
    var translate_content: String? = null,     //翻译内容
    var translate_code: String? = null,     //翻译代码

    var draftType: Int? = null ,//草稿类型

    ) : Serializable {
    // The getter ignores the stored field, so the result depends only on goldIdentifyFromNet: null
    // gives true, false gives false.
    var goldIdentify: Boolean = true
        get() = goldIdentifyFromNet ?: true
        private set




    var vipType: Int = 0
        get() {
            // For example, an isVip accepted by isVipStatus with goodsType 2 gives 2, while a
            // rejected isVip gives 0 even when goodsType is 2.
            return if (RequestHelper.isVipStatus(this.isVip)) goodsType else 0; //订阅状态有效时返回商品类型，否则为0
        }
        private set


}
