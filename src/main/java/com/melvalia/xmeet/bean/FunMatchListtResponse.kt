package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * total is a Long and content is non-nullable, so an empty page is an empty list.
 */
data class FunMatchListtResponse(
        @oo("content")
        var content: List<MeetUserShoowInfo>,
        @oo("has_next")
        var hasNext: Boolean,
        @oo("total")
        var total: Long,
)
