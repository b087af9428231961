package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a no-argument constructor exists; dates default to "0".
 */
data class FunSystemTimeResponse(
    @SerializedName("timestamp") var timestamp: Long = 0,
    @SerializedName("beijing_date_time") var beijingDateTime: String = "0",
    @SerializedName("local_date_time") var localDateTime:String ="0"
)
