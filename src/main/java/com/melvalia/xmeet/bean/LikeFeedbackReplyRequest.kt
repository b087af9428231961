package com.melvalia.xmeet.bean

import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest

import com.google.gson.annotations.SerializedName

/**
 * Generated equals and hashCode cover only these three fields, not anything inherited from
 * FunmeBaseRequest.
 */
data class LikeFeedbackReplyRequest (
    @SerializedName("feedback_id")
    var feedbackId: Int,
    @SerializedName("message_type")
    var messageType: Int,
    @SerializedName("content")
    var content: String
) : FunmeBaseRequest()
