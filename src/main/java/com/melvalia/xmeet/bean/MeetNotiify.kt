package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import app.chat.callback.isVipStatus

data class MeetNotiify(
    @oo("notify_id")
    var notifyId: Long = 0,
    @oo("user_id")
    var userId: Int = 0,
    @oo("user_type")
    var userType: Int = 1,
    @oo("nick_name")
    var nickName: String = "",
    @oo("avatar")
    var avatar: String = "",
    @oo("moment_id")
    var MomentId: Long = 0,
    @oo("moment_type")
    var momentType: Int = 0,
    @oo("moment_content")
    var momentContent: String = "",
    @oo("moment_image")
    var momentImage: String = "",
    @oo("moment_video")
    var momentVideo: String = "",
    @oo("comment_id")
    var commentId: Long = 0,
    @oo("comment_content")
    var commentContent: String = "",
    @oo("type")
    var type: Int = 1,
    @oo("read")
    var read: Boolean = false,
    @oo("create_time")
    var createTime: Long = 0,
    @oo("moment_delete")
    var momentDelete: Boolean = false,
    @oo("comment_delete")
    var comment_delete: Boolean = false,
    @oo("avatar_pendant")
    var pendant: String? = null,
    @oo("subscription_goods_type")
    var goodsType: Int = 0,
    @oo("user_subscription_status")
    var isVip: Int = 0,
    @oo("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean?=null
)
{
     /**
      * The goods type counts only while isVipStatus accepts isVip. Otherwise the VIP type is 0,
      * whatever goodsType holds.
      */
     fun getVipType() = if(isVipStatus(isVip)) goodsType else 0

     /**
      * A missing or null nickname_gold_identify counts as true, so only an explicit false turns
      * the gold identify off.
      */
     fun getGoldIdentify() = goldIdentifyFromNet?:true

}
