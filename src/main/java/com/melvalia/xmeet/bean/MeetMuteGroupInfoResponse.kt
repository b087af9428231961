package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The end time under "no_speaking_end_time" may be absent, so it is nullable.
 */
data class MeetMuteGroupInfoResponse(
        @SerializedName("no_speaking_end_time")
        var endTime: Long?
) : Serializable
