package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.io.Serializable

data class MeetChatRecorrdContent(
        @oo("msg_id") val msgId: String,
        @oo("msg_body") val msgBody: String,
        @oo("from_user_id") val senderId: String,
        val timeStamp: Long) : Serializable,
    Comparable<MeetChatRecorrdContent> {

  // 以消息ID判断是否为同一条消息
  override fun equals(other: Any?): Boolean{
    return other is MeetChatRecorrdContent && other.msgId == msgId
  }

  /**
   * Hashes msgId alone so it stays consistent with equals.
   */
  override fun hashCode(): Int {
    return msgId.hashCode()
  }

  override fun compareTo(other: MeetChatRecorrdContent): Int {
    // Sorts by timestamp ascending; equal timestamps compare as 0 whatever the msgId.
    return if (timeStamp < other.timeStamp) -1 else if (timeStamp == other.timeStamp) 0 else 1
  }
}
