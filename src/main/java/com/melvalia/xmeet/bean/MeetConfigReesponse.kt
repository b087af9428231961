/*
 * A serializable key/value configuration record mapped by Gson; key, value and attachInfo default
 * to empty strings when built from Kotlin.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MeetConfigReesponse(
    @SerializedName("id")
    var id: Int,
    @SerializedName("key")
    var key: String = "",
    @SerializedName("value")
    var value: String = "",
    @SerializedName("attach_info")
    var attachInfo: String = "",
):Serializable
