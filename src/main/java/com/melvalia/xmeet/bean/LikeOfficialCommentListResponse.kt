package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null, and a null comment list is distinct from an empty one.
 */
data class LikeOfficialCommentListResponse(

        @SerializedName("cursor")
        var cursor: Long?,

        @SerializedName("comment_list")
        var comments: List<LikeOfficialComment>?
)
