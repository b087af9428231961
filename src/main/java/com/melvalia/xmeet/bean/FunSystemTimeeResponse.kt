package com.melvalia.xmeet.bean

import d.OoO.oO.v0.oo

/**
 * Every field has a default, so a no-argument constructor exists; dates default to "0".
 */
data class FunSystemTimeeResponse(
    @oo("timestamp") var timestamp: Long = 0,
    @oo("beijing_date_time") var beijingDateTime: String = "0",
    @oo("local_date_time") var localDateTime:String ="0"
)
