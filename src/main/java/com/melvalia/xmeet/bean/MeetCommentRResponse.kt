package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 *评论返回
 */
data class MeetCommentRResponse(
    @oo("comment_id") var commentId: Long,
)
