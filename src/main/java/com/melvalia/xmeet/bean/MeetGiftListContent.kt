package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * content is nullable, so callers must handle a missing gift list.
 */
data class MeetGiftListContent(
     @SerializedName("content")
     var list: List<FunGifttVo>?,
)
