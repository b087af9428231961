package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Carries only "goods_id" and, unlike MeetBoostCoontent, is not Serializable.
 */
data class MeetBoostGGoods(
    @SerializedName("goods_id")
    var goods_id: String
)
