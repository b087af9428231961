package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MeetChatRecordContent(
        @SerializedName("msg_id") val msgId: String,
        @SerializedName("msg_body") val msgBody: String,
        @SerializedName("from_user_id") val senderId: String,
        val timeStamp: Long) : Serializable,
    Comparable<MeetChatRecordContent> {

  // 以消息ID判断是否为同一条消息
  override fun equals(other: Any?): Boolean{
    return other is MeetChatRecordContent && other.msgId == msgId
  }

  /**
   * Hashes msgId alone so it stays consistent with equals.
   */
  override fun hashCode(): Int {
    return msgId.hashCode()
  }

  override fun compareTo(other: MeetChatRecordContent): Int {
    // Sorts by timestamp ascending; equal timestamps compare as 0 whatever the msgId.
    return if (timeStamp < other.timeStamp) -1 else if (timeStamp == other.timeStamp) 0 else 1
  }
}
