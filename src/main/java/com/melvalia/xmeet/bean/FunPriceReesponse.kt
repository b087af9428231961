package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing price or scale.
 */
data class FunPriceReesponse(
    @SerializedName("price")
    var price: MeetPriice?,

    @SerializedName("scale")
    var scale: FunScaale?,

)
