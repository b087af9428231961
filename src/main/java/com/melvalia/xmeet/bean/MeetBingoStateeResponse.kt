package com.melvalia.xmeet.bean

import deps.json.serialization.annotations.SerializedKey

/**
 * Users arrive under "gameUsers". All four fields are non-nullable and have no defaults.
 */
data class MeetBingoStateeResponse(
    @SerializedKey("gameUsers")
    var users: List<LikeBingoGaameUser>,
    @SerializedKey("errorCode")
    var errorCode: Int,
    @SerializedKey("timestamp")
    var timestamp: Long,
    @SerializedKey("roomId")
    var roomId: Long
)
