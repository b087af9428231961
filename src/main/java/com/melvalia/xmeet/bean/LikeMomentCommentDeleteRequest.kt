package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * commentId is an Int here, unlike the Long commentId in the reply request.
 */
data class LikeMomentCommentDeleteRequest(
    @SerializedName("comment_id")
    var commentId:Int,
):FunmeBaseRequest()
