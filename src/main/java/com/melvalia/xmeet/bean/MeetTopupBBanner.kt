package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * All four fields are non-null without defaults, so each must be supplied.
 */
data class MeetTopupBBanner(
    @oo("image")
    var image: String,
    @oo("link")
    var link: String,
    @oo("copywriting")
    var copywriting: String,
    @oo("display_scale")
    var displayScale: Float

)
