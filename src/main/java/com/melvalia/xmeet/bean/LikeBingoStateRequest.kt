package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so it can be passed through Java serialization.
 */
data class LikeBingoStateRequest(
    @SerializedName("roomId")
    var roomId: Long,
) : Serializable
