package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson leaves 0 for a missing key, but an explicit JSON null
 * still makes an Int field null.
 */
data class FunGiftGivingRecordVo(
    @SerializedName("gift_giving_record_id") var record : Int ?= 0,
    @SerializedName("status") var status : Int ?= 0,
    @SerializedName("gift_id") var giftId : Int ?= 0,
    @SerializedName("gift_num") var giftNum : Int ?= 0,
    @SerializedName("user_id") var userId : Int ?= 0,
    @SerializedName("target_user_id") var targetUserId : Int ?= 0,
    @SerializedName("create_time") var createTime : Long  = 0L,
)
