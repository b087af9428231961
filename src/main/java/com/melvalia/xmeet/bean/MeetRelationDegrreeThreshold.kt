/*
 * Holds two BigDecimal thresholds that Gson fills from the JSON keys message_free and show_love.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * BigDecimal keeps these JSON numbers exact instead of rounding them.
 */
data class MeetRelationDegrreeThreshold(
    @SerializedName("message_free")
    var messageFree: BigDecimal,
    @SerializedName("show_love")
    var showLove: BigDecimal
){

}
