package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import d.OoO.oO.v0.oo

/**
 * Generated equals and hashCode cover only these three fields, not anything inherited from
 * FunmeBaseRequest.
 */
data class LikeFeedbackRepplyRequest (
    @oo("feedback_id")
    var feedbackId: Int,
    @oo("message_type")
    var messageType: Int,
    @oo("content")
    var content: String
) : FunmeBaseRequest()
