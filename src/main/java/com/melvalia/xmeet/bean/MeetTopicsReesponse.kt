package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * has_next and topics may be null, but lastUpDataTime is a non-null Long.
 */
data class  MeetTopicsReesponse(
    @oo("has_next")
    var has_next: Boolean?,
    @oo("topics")
    var topics: List<LikeToppic>?,
    @oo("last_update_time")
    var lastUpDataTime :Long
)
