package com.melvalia.xmeet.bean

import app.friend.UserTimeTracker
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Ids default to -1 but replyCommentId to 0; createTime defaults to the tracker's time when each
 * instance is built.
 */
data class LikeOfficialComment(
    @SerializedName("moment_id")
    var momentd: Long = -1,
    @SerializedName("comment_id")
    var commentId:Long = -1,
    @SerializedName("content")
    var content: String = "",
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("liked")
    var liked: Boolean = false,
    @SerializedName("create_time")
    var createTime: Long = UserTimeTracker.instance.currentTime,
    @SerializedName("author")
    var author: FunCommentUserInfo? = null,
    @SerializedName("reference_comment_id")
    var replyCommentId:Long = 0,
    @SerializedName("reference_comment_author")
    var replyCommentAuthor:FunCommentUserInfo?=null

): Serializable
