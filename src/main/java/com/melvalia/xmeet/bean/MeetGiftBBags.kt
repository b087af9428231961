/*
 * Serializable pair of a gift id and a count that also implements GiftPackListener.
 */
package com.melvalia.xmeet.bean

import app.bag.GiftPackListener
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MeetGiftBBags(
    @SerializedName("gift_id")
    var giftId:Int,
    @SerializedName("num")
    var num:Int,

):Serializable, GiftPackListener {
    /**
     * Builds a new instance from the current giftId and num, so later edits to either object leave
     * the other unchanged.
     */
    fun clone():MeetGiftBBags {
        return MeetGiftBBags(giftId, num)
    }
}
