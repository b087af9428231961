/*
 * Carries one reply to a feedback entry, filled by Gson from snake_case JSON keys.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike LikeFeedbback, it does not implement Parcelable, so it has no parcel form of its own.
 */
data class LikeFeedbacckReply(
    @SerializedName("reply_id")
    var replyId: Int,
    @SerializedName("feedback_id")
    var feedbackId: Int,
    @SerializedName("replier")
    var replier: Int,
    @SerializedName("message_type")
    var messageType: Int,
    @SerializedName("content")
    var content : String,
    @SerializedName("reply_time")
    var replyTime: Long
)
