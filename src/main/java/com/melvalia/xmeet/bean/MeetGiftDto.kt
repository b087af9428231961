package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 单个礼物的数据
 */
data class MeetGiftDto(
    @SerializedName("gift_image") //礼物图标
    var giftImage: String,
    @SerializedName("gift_name") //gift_name
    var giftName: String,

    @SerializedName("gift_amount") //送了多少个
    var giftAmount: Int,
) : Serializable
