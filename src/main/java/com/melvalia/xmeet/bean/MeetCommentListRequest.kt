package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 评论列表
 */
data class MeetCommentListRequest @JvmOverloads constructor(
    @SerializedName("moment_id") var momentId: Long,
    @SerializedName("cursor") var cursor: Long? = null,
    @SerializedName("size") var size: Int = 20,
) : FunmeBaseRequest()
