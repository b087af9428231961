package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Carries only "goods_id" and, unlike MeetBoostContent, is not Serializable.
 */
data class MeetBoostGoods(
    @SerializedName("goods_id")
    var goods_id: String
)
