package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo

/**
 * 评论列表
 */
data class MeetCommentLisstRequest(
    @oo("moment_id") var momentId: Long,
    @oo("cursor") var cursor: Long? = null,
    @oo("size") var size: Int = 20,
) : FunmeBaseRequest()
