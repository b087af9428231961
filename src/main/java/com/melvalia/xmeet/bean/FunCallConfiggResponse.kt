/*
 * Holds call settings read from JSON: whether voice and video calls are open, their prices, a
 * video cover with its status, the same-sex chat flag and today's mood.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class FunCallConfiggResponse(
    @SerializedName(value = "voice_call_open")
    var voiceCallOpen: Boolean,
    @SerializedName(value = "video_call_open")
    var videoCallOpen: Boolean,
    @SerializedName(value = "video_call_price")
    var videoPrice: MeetCurrency?,
    @SerializedName(value = "voice_call_price")
    var voicePrice: MeetCurrency?,
    @SerializedName(value = "video_cover")
    var videoCover: String?,
    @SerializedName(value = "video_cover_status")
    var voiceCoverStatus: Int,
    @SerializedName(value = "same_sex_chat")
    var sameSexChat: Boolean = true,
    @SerializedName(value = "today_mood")
    var todayMood: String
)
