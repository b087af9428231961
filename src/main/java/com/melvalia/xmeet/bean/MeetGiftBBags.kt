package com.melvalia.xmeet.bean

import app.bag.GiftPackListener
import app.json.annotation.v0.JsonKey
import java.io.Serializable

data class MeetGiftBBags(
    @JsonKey("gift_id")
    var giftId:Int,
    @JsonKey("num")
    var num:Int,

):Serializable, GiftPackListener {
    /**
     * Fresh copy, so changing its num leaves the original bag unchanged.
     */
    fun clone():MeetGiftBBags {
        return MeetGiftBBags(giftId, num)
    }
}
