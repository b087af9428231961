package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave userList null, despite its non-null type, when "user_list" is absent.
 */
data class FunBoxUserResponse(
    @SerializedName(value = "user_list")
    val userList: List<LikeBoxUserInfo>
)
