package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 获取userSig
 */
data class FunUserSigRResponse(
    @SerializedName("user_sig")
    var userSig: String
)
