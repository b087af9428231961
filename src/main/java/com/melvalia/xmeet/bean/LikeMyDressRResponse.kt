package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * A no-argument instance holds an empty dress list rather than null.
 */
data class LikeMyDressRResponse(
        @oo("dress_list")
        var dressList: List<MeetMyDrress> = emptyList()
)
