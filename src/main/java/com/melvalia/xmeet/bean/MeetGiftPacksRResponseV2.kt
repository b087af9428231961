package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey
import java.io.Serializable

/**
 * Every field is nullable, so any section or the pack id may be missing.
 */
data class MeetGiftPacksRResponseV2(
    @JsonKey("items") //items
    var items: List<LikeItemBBean>?,
    @JsonKey("gifts") //gifts
    var gifts: List<FunGiftBBean>?,
    @JsonKey("avatar_pendants") //avatar_pendants
    var pendants: List<MeetPendanntBean>?,
    @JsonKey("gift_packs_id")
    var gift_packs_id: Int?,
) : Serializable
