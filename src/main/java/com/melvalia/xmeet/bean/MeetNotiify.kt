/*
 * Holds one notification that Gson parses from the JSON keys named in each SerializedName
 * annotation, describing a user and the moment or comment it concerns. Every constructor parameter
 * has a default, so Kotlin gives the class a no-argument constructor and keys missing from the
 * JSON keep those defaults. The two functions derive display values from the raw subscription and
 * gold-identity fields.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import app.chat.callback.isVipStatus

data class MeetNotiify(
    @SerializedName("notify_id")
    var notifyId: Long = 0,
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("user_type")
    var userType: Int = 1,
    @SerializedName("nick_name")
    var nickName: String = "",
    @SerializedName("avatar")
    var avatar: String = "",
    @SerializedName("moment_id")
    var MomentId: Long = 0,
    @SerializedName("moment_type")
    var momentType: Int = 0,
    @SerializedName("moment_content")
    var momentContent: String = "",
    @SerializedName("moment_image")
    var momentImage: String = "",
    @SerializedName("moment_video")
    var momentVideo: String = "",
    @SerializedName("comment_id")
    var commentId: Long = 0,
    @SerializedName("comment_content")
    var commentContent: String = "",
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("read")
    var read: Boolean = false,
    @SerializedName("create_time")
    var createTime: Long = 0,
    @SerializedName("moment_delete")
    var momentDelete: Boolean = false,
    @SerializedName("comment_delete")
    var comment_delete: Boolean = false,
    @SerializedName("avatar_pendant")
    var pendant: String? = null,
    @SerializedName("subscription_goods_type")
    var goodsType: Int = 0,
    @SerializedName("user_subscription_status")
    var isVip: Int = 0,
    @SerializedName("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean?=null
)
{
     /**
      * Returns goodsType only when isVipStatus accepts the isVip code, else 0; for example, an
      * accepted code with goodsType 2 yields 2.
      */
     fun getVipType() = if(isVipStatus(isVip)) goodsType else 0

     /**
      * A missing or null key counts as true; only an explicit false from the server gives false.
      */
     fun getGoldIdentify() = goldIdentifyFromNet?:true

}
