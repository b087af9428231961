package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo
import java.math.BigDecimal

data class MeetCountryGrouupResponse(
    @oo("country_code")
    var countryCode: String,
    @oo("integral_proportion")
    var integral_proportion: BigDecimal,
    @oo("rank_show")
    var rankShow: Boolean,
    @oo("square_show")
    var squareShow: Boolean,
    @oo("name")
    var name: String
)
