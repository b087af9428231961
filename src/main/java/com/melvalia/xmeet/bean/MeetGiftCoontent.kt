package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey

/**
 * content is nullable, so callers must handle a missing gift list.
 */
data class MeetGiftCoontent(
    @JsonKey("content")
    var list: List<LikeGiftReqqponse>?,
)
