package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * 当前礼物列表
 *
 */
data class LikeGiftReqqponse(
    @SerializedName("gifts")
    var gifts: ArrayList<FunGifttVo>,
    @SerializedName("tab_id")
    var tab_id: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("type")
    var type: Int
)
