/*
 * Mutable Gson record of a user's id, Long score and Int state, read from same-named JSON keys.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeBingoGaameUser(
    @SerializedName("userId")
    var userId: Int,
    @SerializedName("score")
    var score: Long,
    @SerializedName("state")
    var state: Int
)
