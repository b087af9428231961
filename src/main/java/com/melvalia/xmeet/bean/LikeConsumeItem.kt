package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * userId has no default and must be passed, even as null; operate defaults to 0.
 */
data class LikeConsumeItem(
        @SerializedName("item_code")
        var code: String,
        @SerializedName("num")
        var num: Int,
        @SerializedName("target_user_id")
        var userId: Int?,
        @SerializedName("operate")
        var operate: Int? = 0
)
