/*
 * Holds one country's group settings as the server sends them: code, name, integral proportion,
 * and flags for whether rank and square are shown.
 */
package com.melvalia.xmeet.bean

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * BigDecimal lets Gson read integral_proportion with its decimal digits exact, without float
 * rounding.
 */
data class MeetCountryGroupResponse(
    @SerializedName("country_code")
    var countryCode: String,
    @SerializedName("integral_proportion")
    var integral_proportion: BigDecimal,
    @SerializedName("rank_show")
    var rankShow: Boolean,
    @SerializedName("square_show")
    var squareShow: Boolean,
    @SerializedName("name")
    var name: String
)
