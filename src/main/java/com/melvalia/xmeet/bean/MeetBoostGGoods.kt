package com.melvalia.xmeet.bean

import deps.json.serialization.annotations.SerializedKey

/**
 * Carries only "goods_id" and, unlike MeetBoostCoontent, is not Serializable.
 */
data class MeetBoostGGoods(
    @SerializedKey("goods_id")
    var goods_id: String
)
