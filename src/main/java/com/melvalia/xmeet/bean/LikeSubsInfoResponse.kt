package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Scene values arrive as a Set, so duplicates collapse; trigger_timestamp may be null.
 */
data class LikeSubsInfoResponse(
        @field:SerializedName("scene_set")
        var scene: Set<Int>,
        @field:SerializedName("trigger_timestamp")
        var trigger_timestamp: Long?) {
}
