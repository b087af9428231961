package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every value is nullable, so any key may be absent from the JSON.
 */
data class FunScale(
    @SerializedName("voice")
    var voice:Float?,
    @SerializedName("gift")
    var gift:Float?,
    @SerializedName("default")
    var default:Float?,
    @SerializedName("video")
    var video:Float?,
    @SerializedName("message")
    var message:Float?
)
