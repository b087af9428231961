package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 获取userSig
 */
data class FunUserSigResponse(
    @SerializedName("user_sig")
    var userSig: String
)
