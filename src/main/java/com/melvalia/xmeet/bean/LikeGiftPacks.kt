package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Holds only the pack id, under the same gift_packs_id key as LikeGiftPPack.
 */
data class LikeGiftPacks(
    @SerializedName("gift_packs_id")
    var gitPackId: Int
)
