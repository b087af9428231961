package com.melvalia.xmeet.bean

import app.bag.GiftPackListener
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only code may be null. num, expireNum and expireTimestamp default to 0 when a call leaves them
 * out.
 */
data class FunProops(@SerializedName(value = "item_code")
                     var code:String?,
                     @SerializedName(value = "num")
                     var num:Int = 0,
                     @SerializedName(value = "expire_num")
                     var expireNum:Int = 0,
                     @SerializedName(value = "expire_timestamp")
                     var expireTimestamp:Long = 0) : Serializable, GiftPackListener {

    // Copy that keeps code and counts but resets the expire timestamp to its default
    fun copyWithoutExpiry(): FunProops {
        return FunProops(code, num, expireNum)
    }
}
