package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Users arrive under "gameUsers". All four fields are non-nullable and have no defaults.
 */
data class MeetBingoStateResponse(
    @SerializedName("gameUsers")
    var users: List<LikeBingoGaameUser>,
    @SerializedName("errorCode")
    var errorCode: Int,
    @SerializedName("timestamp")
    var timestamp: Long,
    @SerializedName("roomId")
    var roomId: Long
)
