package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field is a non-null var, so content must always be supplied.
 */
data class LikeFeedbacckReply(
    @oo("reply_id")
    var replyId: Int,
    @oo("feedback_id")
    var feedbackId: Int,
    @oo("replier")
    var replier: Int,
    @oo("message_type")
    var messageType: Int,
    @oo("content")
    var content : String,
    @oo("reply_time")
    var replyTime: Long
)
