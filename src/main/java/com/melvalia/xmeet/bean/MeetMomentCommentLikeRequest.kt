package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * type is sent as a boolean flag for the like action on commentId.
 */
data class MeetMomentCommentLikeRequest(
    @SerializedName("comment_id")
    var commentId: Long,//评论id
    @SerializedName("type")
    var type: Boolean,//点赞类型
) : FunmeBaseRequest()
