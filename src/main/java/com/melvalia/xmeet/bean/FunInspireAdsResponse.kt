package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * times is non-nullable, so parsing must always supply a value.
 */
data class FunInspireAdsResponse(
    @SerializedName("remaining_times")
    var times: Int
)
