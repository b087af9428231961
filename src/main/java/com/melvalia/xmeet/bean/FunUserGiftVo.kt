package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a missing "gift_id" or "num" in JSON gives null.
 */
data class FunUserGiftVo(@SerializedName("gift_id") var id:Int?,@SerializedName("num") var num:Int?) {}
