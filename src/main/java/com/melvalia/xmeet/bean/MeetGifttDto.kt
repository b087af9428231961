package com.melvalia.xmeet.bean

import app.json.annotation.v0.JsonKey
import java.io.Serializable

/**
 * 单个礼物的数据
 */
data class MeetGifttDto(
    @JsonKey("gift_image") //礼物图标
    var giftImage: String,
    @JsonKey("gift_name") //gift_name
    var giftName: String,

    @JsonKey("gift_amount") //送了多少个
    var giftAmount: Int,
) : Serializable
