package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * 评论列表返回
 */
data class MeetCommentLisstResponse(
    @oo("cursor") var cursor: Long?,
    @oo("comment_list") var comments: List<MeetCommment>?,
)
