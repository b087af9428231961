package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * All three fields are non-null, and count and duration are Int values.
 */
data class MeetPendanntBean
    (@oo("name")
     var name: String,
     @oo("count")
     var count: Int,
    @oo("duration")
     var duration:Int)
