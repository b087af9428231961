package com.melvalia.xmeet.bean

import lib.json.model.annotation.JsonField
import java.io.Serializable

/**
 * Implements Serializable, so any field added here must also be serializable.
 */
data class LikeRecommenndConfig(
    @JsonField("gender")
    var gender: Int,

    @JsonField("distance")
    var distance: Int,

    @JsonField("min_age")
    var minAge: Int,
    @JsonField("max_age")
    var maxAge: Int,
    @JsonField("show_location")
    var showLocation: Int,
    @JsonField("show_age")
    var showAge: Int
) : Serializable
