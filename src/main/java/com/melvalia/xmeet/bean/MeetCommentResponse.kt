package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 *评论返回
 */
data class MeetCommentResponse(
    @SerializedName("comment_id") var commentId: Long,
)
