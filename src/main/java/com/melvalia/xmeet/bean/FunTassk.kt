/*
 * Holds one mission read from JSON by Gson: its code, its name, its awards list and its done and
 * received flags.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import kotlin.jvm.Transient

data class FunTassk(
    @SerializedName("mission_code") val code:String,
    @SerializedName("mission_name") val name:String,
    @SerializedName("awards") val awards:List<MeetCommonAwarrdContent>,
    @SerializedName("done") val done:Boolean,
    @SerializedName("received") val received:Boolean,
    @Transient var type:Int
)
