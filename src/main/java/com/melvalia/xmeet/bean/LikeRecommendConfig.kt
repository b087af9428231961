package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable, so any field added here must also be serializable.
 */
data class LikeRecommendConfig(
    @SerializedName("gender")
    var gender: Int,

    @SerializedName("distance")
    var distance: Int,

    @SerializedName("min_age")
    var minAge: Int,
    @SerializedName("max_age")
    var maxAge: Int,
    @SerializedName("show_location")
    var showLocation: Int,
    @SerializedName("show_age")
    var showAge: Int
) : Serializable
