package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest
import d.OoO.oO.v0.oo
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
data class MeetFeedbackkRequest(

        // 反馈类型
        @oo("feedback_type") var feedbackType: Int,

        // 反馈问题的内容
        @oo("content") var content: String,

        // email
        @oo("email") var email: String,

        // 图片url列表，非必须
        @oo("images") var images: ArrayList<String>?,

        // 是否在审核状态，true/false
        @oo("in_audit_version") var auditVersion: Boolean?,

        // 是否A/B测试成功，true/false
        @oo("ab_success") var abSuccess: Boolean?,

        // 是否已经进入兑换码流程，true/false
        @oo("show_redeem") var showRedeem: Boolean?

) : FunmeBaseRequest()
