package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * With no default, Gson builds this without the constructor, so a missing key leaves the id at 0.
 */
data class FunGiftGivingRecord(
    @SerializedName("gift_giving_record_id") var giftGivingRecordId : Int
)
