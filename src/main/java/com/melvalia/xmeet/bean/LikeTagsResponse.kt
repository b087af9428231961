package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Tags defaults to an empty string but may still be set to null.
 */
data class LikeTagsResponse(
        @field:SerializedName("tags")
        var tags: String? = ""
) {
}
