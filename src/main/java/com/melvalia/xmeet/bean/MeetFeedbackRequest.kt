package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * <p>
 *     反馈请求对象
 * <pre>
 *     feedback_type: 反馈类型
 *     content: 反馈问题的内容
 *     email：邮箱
 *     images：图片url列表，非必须
 *     in_audit_version 是否在审核状态，true/false
 *     ab_success 是否A/B测试成功，true/false
 *     show_redeem 是否已经进入兑换码流程，true/false
 */
data class MeetFeedbackRequest(

        // 反馈类型
        @SerializedName("feedback_type") var feedbackType: Int,

        // 反馈问题的内容
        @SerializedName("content") var content: String,

        // email
        @SerializedName("email") var email: String,

        // 图片url列表，非必须
        @SerializedName("images") var images: ArrayList<String>?,

        // 是否在审核状态，true/false
        @SerializedName("in_audit_version") var auditVersion: Boolean?,

        // 是否A/B测试成功，true/false
        @SerializedName("ab_success") var abSuccess: Boolean?,

        // 是否已经进入兑换码流程，true/false
        @SerializedName("show_redeem") var showRedeem: Boolean?

) : FunmeBaseRequest()
