package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Built without arguments, this dress has wear set to false and expire set to 0.
 */
data class MeetMyDress(@SerializedName("wear") var wear: Boolean = false, @SerializedName("expire_timestamp") var expire: Long = 0) : Dress()
