package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a no-argument constructor is generated.
 */
data class LikeTag(
        @field:SerializedName("id")
        var id: String = "",
        @field:SerializedName("name")
        var name: String = "",
        @field:SerializedName("code")
        var code: String = "") {
}
