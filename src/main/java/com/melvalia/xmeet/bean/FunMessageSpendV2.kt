package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to 0, so Kotlin also generates a no-arg constructor.
 */
data class FunMessageSpendV2(
        @SerializedName("chat_user_id")
        var id:Int = 0,
        @SerializedName("gender")
        var gender:Int = 0,
        @SerializedName("msg_count")
        var count:Int = 0
)
