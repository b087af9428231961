package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the field annotations, so JSON banner_id fills id.
 */
data class LikeBannerResponse(
    @field:SerializedName("banner_id")
    var id: Int,
    @field:SerializedName("name")
    var name: String,
    @field:SerializedName("image")
    var image: String,
    @field:SerializedName("link")
    var link: String
)
