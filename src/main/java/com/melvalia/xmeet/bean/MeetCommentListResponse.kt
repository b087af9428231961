package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 评论列表返回
 */
data class MeetCommentListResponse(
    @SerializedName("cursor") var cursor: Long?,
    @SerializedName("comment_list") var comments: List<MeetCommment>?,
)
