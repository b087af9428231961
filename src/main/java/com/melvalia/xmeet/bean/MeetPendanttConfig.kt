/*
 * Holds avatar pendant details read from JSON by Gson, which fills each property from the key
 * named in its SerializedName annotation.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * The expiration property reads the key invalid_timestamp and stays null when that key is absent.
 */
data class MeetPendanttConfig(
    @SerializedName("avatar_pendant_name")
    var avatar_pendant_name: String?,
    @SerializedName("avatar_pendant_code")
    var avatar_pendant_code: String?,
    @SerializedName("avatar_pendant_url")
    var avatar_pendant_url: String?,
    @SerializedName("invalid_timestamp")
    var avatar_pendant_expiration: Long? = null,
)
