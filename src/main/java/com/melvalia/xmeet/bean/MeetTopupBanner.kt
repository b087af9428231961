package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * All four fields are non-null without defaults, so each must be supplied.
 */
data class MeetTopupBanner(
    @SerializedName("image")
    var image: String,
    @SerializedName("link")
    var link: String,
    @SerializedName("copywriting")
    var copywriting: String,
    @SerializedName("display_scale")
    var displayScale: Float

)
