package com.melvalia.xmeet.bean

import app.friend.UserTimeTracker
import d.OoO.oO.v0.oo
import java.io.Serializable

/**
 * Ids default to -1 but replyCommentId to 0; createTime defaults to the tracker's time when each
 * instance is built.
 */
data class LikeOfficiallComment(
    @oo("moment_id")
    var momentd: Long = -1,
    @oo("comment_id")
    var commentId:Long = -1,
    @oo("content")
    var content: String = "",
    @oo("like_count")
    var likeCount: Int = 0,
    @oo("liked")
    var liked: Boolean = false,
    @oo("create_time")
    var createTime: Long = UserTimeTracker.instance.currentTime,
    @oo("author")
    var author: FunCommentUUserInfo? = null,
    @oo("reference_comment_id")
    var replyCommentId:Long = 0,
    @oo("reference_comment_author")
    var replyCommentAuthor:FunCommentUUserInfo?=null

): Serializable
