package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their keys: sendMessage pairs with message, agore_voice and
 * agore_video with voice and video.
 */
data class MeetPriice(@SerializedName("message")
                      var sendMessage: MeetCurrenncyVo?,
                      @SerializedName("revoke")
                      var revoke:MeetCurrenncyVo?,
                      @SerializedName("voice")
                      var agore_voice: FunDiscountCCurrency?,
                      @SerializedName("video")
                      var agore_video: FunDiscountCCurrency?
)
