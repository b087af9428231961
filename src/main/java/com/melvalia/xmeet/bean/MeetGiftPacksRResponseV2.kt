/*
 * Serializable Gson response holding nullable lists of items, gifts and avatar pendants plus a
 * nullable gift_packs_id, so callers must check each field for null.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MeetGiftPacksRResponseV2(
    @SerializedName("items") //items
    var items: List<LikeItemBean>?,
    @SerializedName("gifts") //gifts
    var gifts: List<FunGiftBean>?,
    @SerializedName("avatar_pendants") //avatar_pendants
    var pendants: List<MeetPendantBean>?,
    @SerializedName("gift_packs_id")
    var gift_packs_id: Int?,
) : Serializable
