package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * commentId is a Long, so ids above Int.MAX_VALUE still fit.
 */
data class LikeMomentCommentReplyRequest(
    @SerializedName("comment_id")
    var commentId: Long,
    @SerializedName("content")
    var content: String
) : FunmeBaseRequest()
