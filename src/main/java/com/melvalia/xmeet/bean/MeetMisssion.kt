/*
 * Holds two integer counts that Gson fills from the view_user_count and view_user_coins JSON keys.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MeetMisssion (
    @SerializedName("view_user_count")
    var viewUserCount: Int,
    @SerializedName("view_user_coins")
    var viewUserCoins: Int,
) : Serializable
