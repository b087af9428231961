package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey

/**
 * content is nullable, so callers must handle a missing gift list.
 */
data class MeetGiftListtContent(
     @JsonKey("content")
     var list: List<FunGifttVo>?,
)
