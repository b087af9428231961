package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from their keys: sendMessage pairs with message, agore_voice and
 * agore_video with voice and video.
 */
data class MeetPrice(@SerializedName("message")
                      var sendMessage: MeetCurrencyVo?,
                      @SerializedName("revoke")
                      var revoke:MeetCurrencyVo?,
                      @SerializedName("voice")
                      var agore_voice: FunDiscountCurrency?,
                      @SerializedName("video")
                      var agore_video: FunDiscountCurrency?
)
