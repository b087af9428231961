package com.melvalia.xmeet.bean

/**
 * Only momentId and commentId may be null; every other reply field is required.
 */
data class LikeCommonReply(
    val momentId: Long?,
    val commentId: Long?,
    val content: String,
    val replyIsOfficial: Boolean,
    val replyCommentId: Long,
    val replyUserId: Int,
    val replyNickName: String
)
