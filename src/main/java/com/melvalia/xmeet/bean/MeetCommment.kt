/*
 * Holds one comment on a meet post as parsed from JSON through the serialized names, including the
 * author's profile and VIP data and the comment it replies to; two derived getters turn raw
 * subscription and gold-identify values into display values.
 */
package com.melvalia.xmeet.bean

import app.chat.callback.isVipStatus
import app.util.TimeSync
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor, and fields missing
 * from the JSON keep these defaults; createTime defaults to the synced clock at construction.
 */
data class MeetCommment @JvmOverloads constructor(
    @SerializedName("comment_id")
    var commentId: Long = -1,
    @SerializedName("user_id")
    var userId: Int = 0,
    @SerializedName("nick_name")
    var nickname: String? = "",
    @SerializedName("avatar")
    var avatar: String? = "",
    @SerializedName("gender")
    var gender: Int = 0,
    @SerializedName("content")
    var content: String = "", // 评论内容
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("liked")
    var liked: Boolean = false,
    @SerializedName("create_time")
    var createTime: Long = TimeSync.getInstance().now(),
    @SerializedName("reply_comment_id")
    var replyCommentId: Long? = 0, // 被回复的评论ID
    @SerializedName("reply_user_id")
    var replyUserId: Int? = 0, // 被回复的用户ID
    @SerializedName("reply_nick_name")
    var replyNickname: String? = "", // 被回复的用户昵称
    @SerializedName("subscription_status")
    var isVip: Int = 0,
    @SerializedName("avatar_pendant")
    var pendant: String? = null,
    @SerializedName("age")
    var age: Int = 0,
    @SerializedName("user_level")
    var level: Int = 0,
    @SerializedName("subscription_goods_type")
    var goodsType: Int = 0,
    @SerializedName("nickname_gold_identify")
    var goldIdentifyFromNet: Boolean? = null,
) : Serializable {
    var userType = 1
    var replyUserType = 1

    var vipType = 0
        get() {
            // For example, goodsType 3 is reported only while isVipStatus(isVip) is true,
            // otherwise 0.
            return if (isVipStatus(isVip)) goodsType else 0
        }
        private set

    var goldIdentify = true
        get() {
            // A null or absent network value counts as true.
            return if (null == goldIdentifyFromNet) {
                true
            } else {
                goldIdentifyFromNet!!
            }
        }
        private set

    companion object {
        const val MOMENT_DETAIL_HEADER_ID = -10086L
    }
}
