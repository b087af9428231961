package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Scene values arrive as a Set, so duplicates collapse; trigger_timestamp may be null.
 */
data class LikeSubsInfoRResponse(
        @field:oo("scene_set")
        var scene: Set<Int>,
        @field:oo("trigger_timestamp")
        var trigger_timestamp: Long?) {
}
