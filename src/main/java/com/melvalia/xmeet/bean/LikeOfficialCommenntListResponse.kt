package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Both fields may be null, and a null comment list is distinct from an empty one.
 */
data class LikeOfficialCommenntListResponse(

        @oo("cursor")
        var cursor: Long?,

        @oo("comment_list")
        var comments: List<LikeOfficiallComment>?
)
