/*
 * Holds a login reply; Gson fills it from the JSON keys "state" and "user_id".
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

data class LikeLoginReesponse(
    @SerializedName("state")
    var state: Int,
    @SerializedName("user_id")
    var userId: Int
)
