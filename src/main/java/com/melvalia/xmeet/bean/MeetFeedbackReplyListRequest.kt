package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName

/**
 * <p>
 * 查看回复反馈的request
 * <pre>
 *     feedback_id : 用户获取反馈id 必须
 *     cursor : 返回值的pagination游标 可选
 *     size : 此次返回数据大小 可选
 */
data class MeetFeedbackReplyListRequest(
        // 用户获取反馈id 必须
        @SerializedName("feedback_id") var feedbackId: Int,

        // 返回值的pagination游标 可选
        @SerializedName("cursor") var cursor: Int? = null,

        // 此次返回数据大小 可选
        @SerializedName("size") var size: Int? = null
) : FunmeBaseRequest()
