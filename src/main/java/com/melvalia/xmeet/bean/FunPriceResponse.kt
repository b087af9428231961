package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing price or scale.
 */
data class FunPriceResponse(
    @SerializedName("price")
    var price: MeetPrice?,

    @SerializedName("scale")
    var scale: FunScale?,

)
